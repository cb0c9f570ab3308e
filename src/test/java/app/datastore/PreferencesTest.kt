/*
 * Checks reads from DataStoreHolder.dataStore and the ad-hiding rule built on them. put blocks
 * until the edit is written, so each read sees the value just set. HindAdvertCheck also reads the
 * install time from SPUtils, which the second test sets directly.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.blankj.utilcode.util.SPUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    private fun put(key: String, value: String) = runBlocking {
        DataStoreHolder.dataStore.edit { it[stringPreferencesKey(key)] = value }
    }

    @Test
    fun writtenKeyIsReadBack() = runBlocking {
        put("status", "1")
        DataStoreHolder.dataStore.edit { it[intPreferencesKey("time")] = 5 }
        assertEquals("1", PreferenceReader.readString("0", "status"))
        assertEquals("fallback", PreferenceReader.readString("fallback", "never_written"))
        // Starting the box at -1 shows that the reader overwrote it with the stored 5.
        val time = Ref.IntRef().apply { element = -1 }
        IntPreferenceReader.read(time, "time")
        assertEquals(5, time.element)
    }

    @Test
    fun hindAdvertRule() = runBlocking {
        // enable_ad "0" hides ads. With enable_ad "1", ad_status "0" shows them. With ad_status
        // "1" the result depends on install age: an install one minute ago hides ads, and one two
        // hours ago shows them.
        put("enable_ad", "0")
        assertTrue(HindAdvertCheck.isHindAdvert())
        put("enable_ad", "1")
        put("ad_status", "0")
        assertFalse(HindAdvertCheck.isHindAdvert())
        put("ad_status", "1")
        SPUtils.getInstance().put("installTime", System.currentTimeMillis() - 60_000L)
        assertTrue(HindAdvertCheck.isHindAdvert())
        SPUtils.getInstance().put("installTime", System.currentTimeMillis() - 2 * 3_600_000L)
        assertFalse(HindAdvertCheck.isHindAdvert())
    }
}
