/*
 * Builds OkHttp requests as plain values and turns them into cold flows. toFlow captures the
 * reified result type, and fetch runs the call on the IO dispatcher when collected and emits one
 * converted value. Nothing is cached, so each collection sends the request again.
 */
package net

import app.network.converter.GsonBodyConverter
import com.google.gson.Gson
import contract.BodyConverter
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

object NetHelper {
    /**
     * One client serves every request, so its connection pool is shared.
     */
    private val client = OkHttpClient()

    private val converter: BodyConverter = GsonBodyConverter(Gson())

    /** A GET of url; nothing is sent until the flow from toFlow() is collected. */
    fun executeRequest(url: String): Request = Request.Builder().url(url).build()

    /** A form POST of fields to url, collected the same way. */
    fun executePost(url: String, fields: Map<String, String>): Request {
        val form = FormBody.Builder()
        // Fields are added in the map's iteration order; an empty map posts an empty form.
        fields.forEach { (name, value) -> form.add(name, value) }
        return Request.Builder().url(url).post(form.build()).build()
    }

    /**
     * Sends the request on the IO dispatcher and emits the body once, as text for String and
     * through the Gson converter for other types. Transport errors and non-2xx answers are thrown
     * upstream, so a .catch after it sees them.
     */
    fun <T> fetch(request: Request, type: Type): Flow<T> = flow {
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            // The body is closed before throwing so the connection is released.
            response.close()
            throw IOException("HTTP " + response.code + " for " + request.url)
        }
        emit(converter.deserialize<T>(response.body!!, type, true))
    }.flowOn(Dispatchers.IO)
}

/**
 * typeOf keeps generic arguments, so toFlow<List<String>>() passes a parameterized List<String>
 * type, not a bare List.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> Request.toFlow(): Flow<T> = NetHelper.fetch(this, typeOf<T>().javaType)
