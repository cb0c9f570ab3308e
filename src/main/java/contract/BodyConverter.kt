/*
 * Contract NetHelper uses to turn an OkHttp body into the reified result type.
 */
package contract

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.ResponseBody

/**
 * Turns a response body into a value of the requested type.
 */
interface BodyConverter {
    @Throws(IOException::class)
    fun <T> deserialize(responseBody: ResponseBody, type: Type, doVerify: Boolean): T
}
