package http

import okhttp3.ResponseBody

/**
 * A response body: its text, read once, and closing it.
 */
class HttpBody(private val body: ResponseBody) {
    fun string(): String = body.string()

    fun close() = body.close()
}
