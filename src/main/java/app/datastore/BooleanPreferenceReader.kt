/*
 * Reads one boolean preference into the caller's BooleanRef from DataStore's first snapshot. The
 * caller sets the ref beforehand, and that value serves as the default.
 */
package app.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

object BooleanPreferenceReader {
    suspend fun read(result: Ref.BooleanRef, key: String) {
        // The predicate always returns true, so only the first snapshot is read; a missing key
        // keeps result's value.
        DataStoreHolder.dataStore.data.first {
            result.element = it[booleanPreferencesKey(key)] ?: result.element
            true
        }
    }
}
