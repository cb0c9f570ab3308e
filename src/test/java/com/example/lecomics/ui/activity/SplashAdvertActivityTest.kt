/*
 * Robolectric tests of the splash ad flow. The open-screen ad slot is stored in the DataStore,
 * SplashAdvertActivity is built, and the main looper is advanced by hand. This lets the ad's show
 * time, a request that times out, or repeated show failures play out in virtual time. Every path
 * must start MainActivity and finish the splash. In the last test, an ad still up across a stop
 * and restart is shown again in ForegroundSplashAdActivity. The static GMMediationAdSdk switches
 * are cleared after each test.
 */
package com.example.lecomics.ui.activity

import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.DataStoreHolder
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.example.lecomics.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashAdvertActivityTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun slot() = runBlocking<Unit> {
        DataStoreHolder.dataStore.edit { it[stringPreferencesKey("Insertscreen_ad_open")] = "splash-slot" }
    }

    @After
    fun fill() {
        GMMediationAdSdk.setNoFill(false)
        GMMediationAdSdk.setTimingOut(false)
        GMMediationAdSdk.setShowFail(false)
    }

    @Test
    fun splashAdIsShownThenLeadsToTheMainScreen() {
        val activity = Robolectric.buildActivity(SplashAdvertActivity::class.java).setup().get()
        looper.idle()
        assertEquals("Ad", (activity.mBinding.flSplashAdvert.getChildAt(0) as TextView).text)
        // No activity is started while the ad is up. idleFor then runs the tasks due within
        // SHOW_MILLIS of virtual time, and these must start MainActivity.
        assertNull(shadowOf(activity).nextStartedActivity)

        looper.idleFor(Duration.ofMillis(GMMediationAdSdk.SHOW_MILLIS))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noFillGoesOnToTheMainScreenWithoutTheAd() {
        GMMediationAdSdk.setNoFill(true)
        val activity = Robolectric.buildActivity(SplashAdvertActivity::class.java).setup().get()
        looper.idle()
        assertEquals(0, activity.mBinding.flSplashAdvert.childCount)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun timedOutRequestGoesOnToTheMainScreen() {
        GMMediationAdSdk.setTimingOut(true)
        val activity = Robolectric.buildActivity(SplashAdvertActivity::class.java).setup().get()
        // 3000 ms of virtual time lets the timing-out request give up and the flow move on.
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adThatFailsToShowAgainGoesOnToTheMainScreen() {
        GMMediationAdSdk.setShowFail(true)
        val activity = Robolectric.buildActivity(SplashAdvertActivity::class.java).setup().get()
        // Long enough for ten show attempts.
        looper.idleFor(Duration.ofMillis(1000))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adStillShownOnReturnIsShownOnceMoreOverTheMainScreen() {
        val controller = Robolectric.buildActivity(SplashAdvertActivity::class.java).setup()
        looper.idle()
        // Stops and restarts the splash while its ad is up, as when the user leaves the app and
        // comes back. The started intents are then read from the application's shadow.
        controller.pause().stop().restart().start().resume()
        val app = shadowOf(controller.get().application)
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        looper.idle()
        // Each nextStartedActivity call takes one intent off the queue, so this is the intent
        // started after MainActivity, and it is used to build the foreground ad screen.
        val foreground = Robolectric.buildActivity(ForegroundSplashAdActivity::class.java, app.nextStartedActivity).setup().get()
        looper.idle()
        assertEquals("Ad", (foreground.mBinding.container.getChildAt(0) as TextView).text)

        looper.idleFor(Duration.ofMillis(GMMediationAdSdk.SHOW_MILLIS))
        assertTrue(foreground.isFinishing)
    }
}
