/*
 * Captures List<String> as a full generic type so Gson can deserialize string lists.
 */
package app.async

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
