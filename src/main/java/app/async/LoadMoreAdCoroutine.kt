/*
 * Decides what the reader's load-more does: show an interstitial ad, show a reward-video hint
 * popup, or fetch directly. The checks run in order and only the first match acts. The
 * interstitial comes first, then the reward popup, and otherwise sendGet(false). On the
 * interstitial path the fetch waits until the ad closes, and then AdCloseListener calls
 * sendGet(true). The companion launch is the Java entry point and runs the checks in the reader's
 * lifecycle scope.
 */
package app.async

import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.ad.CloseCallback
import app.ad.InterstitialAdLoader
import app.ad.InterstitialCallback
import app.datastore.HindAdvertCheck
import app.datastore.PreferenceReader
import com.example.lecomics.popup.ShowHintRewardVideoPopupWindow
import com.example.lecomics.ui.activity.PageReaderActivity
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

class LoadMoreAdCoroutine(
    private val activity: PageReaderActivity
) {
    suspend fun run() {
        // The `== true` comparison treats a null chapter list as no match, so that case falls
        // through to the next check.
        if (!HindAdvertCheck.isHindAdvert() && activity.isDataLoaded && activity.interstitialChapters?.contains(activity.chapterId) == true) {
            val placementId = PreferenceReader.readString("", "Insertscreen_ad_new")
            AdManager.loadInterstitialAd(activity, placementId, AdLoadListener(activity))
            return
        }
        if (!HindAdvertCheck.isHindAdvert() && activity.isDataLoadedForReward && activity.rewardChapters?.contains(activity.chapterId) == true) {
            val window: BasePopupWindow = ShowHintRewardVideoPopupWindow(
                activity.baseActivity!!,
                PopupClickListener(activity)
            )
            window.setOnDismissListener(PopupDismissListener(activity))
            window.showPopupWindow()
        } else
            activity.sendGet(false)

    }
    class AdLoadListener(private val activity: PageReaderActivity) : InterstitialCallback {
        override fun onInterstitialReady(loader: InterstitialAdLoader?) {
            AdManager.showInterstitialAd(activity, loader, AdCloseListener(activity))
        }
    }

    class AdCloseListener(private val activity: PageReaderActivity) : CloseCallback {
        override fun onClose() {
            // Clearing isDataLoaded keeps the next run out of the interstitial branch unless the
            // flag is set again.
            activity.isDataLoaded = false
            activity.sendGet(true)
        }
    }

    companion object {
        /** Runs the coroutine in the reader's lifecycle scope (the reader's load-more, from Java). */
        @JvmStatic
        fun launch(activity: PageReaderActivity) {
            activity.lifecycleScope.launch { LoadMoreAdCoroutine(activity).run() }
        }
    }
}
