/*
 * Robolectric tests of the search screen's banner ad. Before each test, ads are switched on and a
 * banner slot is stored in the app's DataStore. Each test then builds SearchActivity and polls the
 * main looper until the ad container gets a child. GMMediationAdSdk's fill and image-mode switches
 * are static, so @After sets them back to fill and mode 3 for the next test.
 */
package com.example.lecomics.ui.activity

import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.DataStoreHolder
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uni.UNI5F11C2F.R

@RunWith(RobolectricTestRunner::class)
class SearchBannerAdTest {
    @Before
    fun adsOn() = runBlocking<Unit> {
        // runBlocking waits for the edit to be written, so the activity built later reads ads as
        // switched on.
        DataStoreHolder.dataStore.edit {
            it[stringPreferencesKey("enable_ad")] = "1"
            it[stringPreferencesKey("banner_search")] = "banner-slot"
        }
    }

    @After
    fun fill() {
        GMMediationAdSdk.setNoFill(false)
        GMMediationAdSdk.setImageMode(3)
    }

    /** Runs the main looper until done holds, letting the IO work finish. */
    private fun waitFor(done: () -> Boolean) {
        // Polls up to 100 rounds of idle plus a 20 ms sleep, about 2 s in all. A timeout returns
        // without failing, so the assertions that follow report it.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The banner slot fills with a native ad; the banner shows the view that AdManager builds from it, in each image mode. */
    @Test
    fun bannerIsShownInItsContainerInEachImageMode() {
        for (mode in listOf(2, 3, 4, 5, 15, 16)) {
            GMMediationAdSdk.setImageMode(mode)
            val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
            val container = activity.mBinding.flSearchAd
            waitFor { container.childCount > 0 }
            val title = container.getChildAt(0).findViewById<TextView>(R.id.tv_listitem_ad_title)
            assertEquals("Ad banner-slot", title!!.text.toString())
            assertTrue(title.isShown)
        }
    }

    @Test
    fun noFillLeavesTheContainerEmpty() {
        GMMediationAdSdk.setNoFill(true)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The condition never holds, so all 100 rounds run and a late fill would still land before
        // the count is checked.
        waitFor { false }
        assertEquals(0, activity.mBinding.flSearchAd.childCount)
    }
}
