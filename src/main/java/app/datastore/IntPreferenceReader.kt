/*
 * Reads one int preference into the caller's IntRef, suspending until DataStore emits once. The
 * caller's preset value in the ref is the default.
 */
package app.datastore

import androidx.datastore.preferences.core.intPreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

object IntPreferenceReader {
    suspend fun read(result: Ref.IntRef, key: String) {
        // The predicate always returns true, so only the first snapshot is read; a missing key
        // keeps result's value.
        DataStoreHolder.dataStore.data.first {
            result.element = it[intPreferencesKey(key)] ?: result.element
            true
        }
    }
}
