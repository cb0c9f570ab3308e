/*
 * Reads one float preference into the caller's FloatRef from the first DataStore snapshot. The
 * ref's prior value stands in as the default.
 */
package app.datastore

import androidx.datastore.preferences.core.floatPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

object FloatPreferenceReader {
    suspend fun read(result: Ref.FloatRef, key: String) {
        // The predicate always returns true, so only the first snapshot is read; a missing key
        // keeps result's value.
        DataStoreHolder.dataStore.data.first {
            result.element = it[floatPreferencesKey(key)] ?: result.element
            true
        }
    }
}
