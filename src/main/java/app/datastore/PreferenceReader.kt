/*
 * Offers a blocking, non-suspending way to read a string preference, by wrapping
 * StringPreferenceReader in runBlocking.
 */
package app.datastore

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

object PreferenceReader {
    /**
     * Returns the stored string preference for key, or default when it is absent. Blocks until the
     * DataStore is read, so plain functions can call it too.
     */
    fun readString(default: String, key: String): String {
        val result = Ref.ObjectRef<String>()
        runBlocking { StringPreferenceReader.read(result, key, default) }
        // StringPreferenceReader always assigns element on the first snapshot, falling back to
        // default. So element is set by the time this returns.
        return result.element
    }
}
