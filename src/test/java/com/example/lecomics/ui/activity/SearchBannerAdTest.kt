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

@RunWith(RobolectricTestRunner::class)
class SearchBannerAdTest {
    @Before
    fun adsOn() = runBlocking<Unit> {
        DataStoreHolder.dataStore.edit {
            it[stringPreferencesKey("enable_ad")] = "1"
            it[stringPreferencesKey("banner_search")] = "banner-slot"
        }
    }

    @After
    fun fill() = GMMediationAdSdk.setNoFill(false)

    /** Runs the main looper until done holds, letting the IO work finish. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun bannerIsShownInItsContainer() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val container = activity.mBinding.flSearchAd
        waitFor { container.childCount > 0 }
        assertEquals("Ad", (container.getChildAt(0) as TextView).text)
    }

    @Test
    fun noFillLeavesTheContainerEmpty() {
        GMMediationAdSdk.setNoFill(true)
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor { false }
        assertEquals(0, activity.mBinding.flSearchAd.childCount)
    }
}
