package contract

import http.HttpBody
import java.lang.reflect.Type

/**
 * Turns a response body into a value of the requested type.
 */
interface BodyConverter {
    fun <T> deserialize(responseBody: HttpBody, type: Type, doVerify: Boolean): T
}
