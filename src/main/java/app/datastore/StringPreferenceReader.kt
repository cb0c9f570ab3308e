/*
 * Reads one string preference into the caller's ObjectRef from the first DataStore snapshot.
 * PreferenceReader.readString is its blocking wrapper.
 */
package app.datastore

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

object StringPreferenceReader {
    suspend fun read(result: Ref.ObjectRef<String>, key: String, defaultValue: String) {
        // Reads only the first snapshot; a missing key overwrites result with defaultValue rather
        // than keeping it.
        DataStoreHolder.dataStore.data.first {
            result.element = it[stringPreferencesKey(key)] ?: defaultValue
            true
        }
    }
}
