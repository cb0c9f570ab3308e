/*
 * Reads one double preference into the caller's DoubleRef, suspending until DataStore emits.
 * Whatever the ref holds beforehand acts as the default.
 */
package app.datastore

import androidx.datastore.preferences.core.doublePreferencesKey
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

object DoublePreferenceReader {
    suspend fun read(result: Ref.DoubleRef, key: String) {
        // The predicate always returns true, so only the first snapshot is read; a missing key
        // keeps result's value.
        DataStoreHolder.dataStore.data.first {
            result.element = it[doublePreferencesKey(key)] ?: result.element
            true
        }
    }
}
