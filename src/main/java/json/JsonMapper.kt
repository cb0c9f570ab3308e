package json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Maps JSON text to models by field name, through Gson.
 */
class JsonMapper(private val gson: Gson = Gson()) {
    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)
}
