/*
 * Opens a PageReaderActivity with ads enabled and slot ids written to the DataStore beforehand,
 * then drives each ad path. Each test checks two things: whether a view with text Ad is visible,
 * and how the loaded flags moved. Filled, no-fill and early-closed reward paths are covered, and
 * @After turns no-fill and early close back off so each test starts filled.
 */
package app.ad

import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.async.LoadMoreAdCoroutine
import app.async.PopupClickListener
import app.datastore.DataStoreHolder
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.example.lecomics.model.ComicsData
import com.example.lecomics.model.TTNativeExpressAdData
import backend.Backend
import com.example.lecomics.popup.ShowHintRewardVideoPopupWindow
import com.example.lecomics.ui.activity.PageReaderActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The reader's interstitial, reward video and in-feed ads, filled and not. */
@RunWith(RobolectricTestRunner::class)
class ReaderAdTest {
    private lateinit var reader: PageReaderActivity

    @Before
    fun openReader() {
        runBlocking {
            DataStoreHolder.dataStore.edit {
                it[stringPreferencesKey("enable_ad")] = "1"
                it[stringPreferencesKey("Insertscreen_ad_new")] = "interstitial-slot"
                it[stringPreferencesKey("video_ad")] = "reward-slot"
            }
        }
        // Each test waits for the SDK configuration to load before it requests any ad.
        reader = Robolectric.buildActivity(PageReaderActivity::class.java).setup().get()
        waitFor { GMMediationAdSdk.configLoadSuccess() }
        // Chapter 8 is the one interstitialChapter lists.
        reader.chapterId = 8
    }

    @After
    fun fill() {
        GMMediationAdSdk.setNoFill(false)
        GMMediationAdSdk.setVideoClosedEarly(false)
    }

    /** Runs the main looper (and its frames) until done holds, letting IO work finish. */
    private fun waitFor(done: () -> Boolean) {
        // At most 100 rounds of 10 ms looper time plus 20 ms real sleep, about three seconds. It
        // then returns without failing, and the assertions after it decide.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun adShown() = ArrayList<View>().also {
        // Any shown view whose text contains Ad counts as an ad on screen.
        reader.window.decorView.findViewsWithText(it, "Ad", View.FIND_VIEWS_WITH_TEXT)
    }.any { it.isShown }

    /**
     * Advancing the looper by the SDK's show time lets the ad run out and close itself.
     */
    private fun closeAd() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GMMediationAdSdk.SHOW_MILLIS))

    private fun interstitialChapter() {
        reader.interstitialChapters = listOf(8)
        // The flag starts set, as after a loaded chapter, and the coroutine runs directly rather
        // than from a scroll.
        reader.isDataLoaded = true
        runBlocking { LoadMoreAdCoroutine(reader).run() }
    }

    private fun rewardChapter() {
        reader.isDataLoadedForReward = true
        // Confirming the reward hint popup through its listener starts the reward path a tap
        // would.
        val listener = PopupClickListener(reader)
        listener.sure(ShowHintRewardVideoPopupWindow(reader, listener))
    }

    @Test
    fun interstitialIsShownAndItsCloseContinuesTheReader() {
        interstitialChapter()
        waitFor { adShown() }
        assertTrue(adShown() && reader.isDataLoaded)
        closeAd()
        // After the close, both the ad and the flag are gone.
        assertFalse(adShown() || reader.isDataLoaded)
    }

    @Test
    fun interstitialNoFillContinuesTheReader() {
        GMMediationAdSdk.setNoFill(true)
        interstitialChapter()
        waitFor { !reader.isDataLoaded }
        assertFalse(adShown() || reader.isDataLoaded)
    }

    @Test
    fun rewardVideoCompletedContinuesTheReader() {
        rewardChapter()
        waitFor { adShown() }
        assertTrue(adShown() && reader.isDataLoadedForReward)
        closeAd()
        assertFalse(adShown() || reader.isDataLoadedForReward)
    }

    @Test
    fun rewardVideoClosedEarlyKeepsTheChapterLocked() {
        GMMediationAdSdk.setVideoClosedEarly(true)
        rewardChapter()
        waitFor { adShown() }
        closeAd()
        // An early close hides the ad but leaves isDataLoadedForReward set.
        assertTrue(!adShown() && reader.isDataLoadedForReward)
    }

    @Test
    fun rewardNoFillContinuesTheReader() {
        GMMediationAdSdk.setNoFill(true)
        rewardChapter()
        waitFor { !reader.isDataLoadedForReward }
        assertFalse(adShown() || reader.isDataLoadedForReward)
    }

    @Test
    fun inFeedAdIsInsertedAmongThePages() {
        PageReaderActivity.loadInformationAd(reader, "feed-slot", true, 1)
        waitFor { adShown() }
        assertTrue(reader.adapter!!.data.any { it is TTNativeExpressAdData } && adShown())
        // The ad answered before the chapter's pages: they come in front of it, in their order.
        Backend.start()
        // Chapter 10501's pages come back as 1.jpg to 3.jpg, and the reset puts them ahead of the
        // ad that was alone in the list.
        reader.chapterId = 10501
        reader.sendGet(true)
        waitFor { reader.adapter!!.data.size > 1 }
        val rows = reader.adapter!!.data
        assertEquals(listOf("1.jpg", "2.jpg", "3.jpg"), rows.dropLast(1).map { (it as ComicsData).src_url!!.substringAfter("10501/") })
        assertTrue(rows.last() is TTNativeExpressAdData)
    }

    @Test
    fun inFeedNoFillInsertsNothing() {
        GMMediationAdSdk.setNoFill(true)
        PageReaderActivity.loadInformationAd(reader, "feed-slot", true, 1)
        // A condition that never holds runs waitFor for all its rounds, so any late callback has
        // arrived before the check.
        waitFor { false }
        assertFalse(reader.adapter!!.data.any { it is TTNativeExpressAdData } || adShown())
    }
}
