/*
 * Gives code without its own Context a DataStore, by going through the application instance.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.example.lecomics.base.BaseApplication

/**
 * The delegate keeps one store per file name, so every read through dataStore hits the same file.
 */
private val Context.settings: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The app's one preferences DataStore: the ad config fetch writes it and the *PreferenceReader objects
 * read it.
 */
object DataStoreHolder {
    // Throws NullPointerException if BaseApplication.instance is still null.
    val dataStore: DataStore<Preferences>
        get() = BaseApplication.instance!!.settings
}
