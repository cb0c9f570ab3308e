package app.async

import app.ad.AdCloseCallback
import app.ad.AdEntity
import app.ad.AdLoadCallback
import app.ad.AdManager
import app.util.SpUtils
import app.util.isAdFree
import com.example.lecomics.popup.ShowHintRewardVideoPopupWindow
import com.example.lecomics.ui.activity.PageReaderActivity
import razerdp.basepopup.BasePopupWindow

class LoadMoreAdCoroutine(
    private val activity: PageReaderActivity
) {
    /**
     * At most one path runs: an interstitial, the reward popup, or a plain sendGet(false).
     */
    suspend fun run() {
        if (!isAdFree() && activity.isDataLoaded && activity.comicsList?.contains(activity.chapterId) == true) {
            // The placement id is read from stored preferences and may be null.
            val placementId = SpUtils.get("", "Insertscreen_ad_new") as String?
            AdManager.loadInterstitial(activity, placementId, AdLoadListener(activity))
            // This return keeps the reward popup and sendGet(false) from also running.
            return
        }
        if (!isAdFree() && activity.isLoading && activity.readCount?.contains(activity.chapterId) == true) {
            val window: BasePopupWindow = ShowHintRewardVideoPopupWindow(
                activity.baseActivity!!,
                RewardPopupClickListener(activity)
            )
            window.c.o = RewardPopupListener(activity)
            window.j()
        } else
            activity.sendGet(false)

    }
    class AdLoadListener(private val activity: PageReaderActivity) : AdLoadCallback {
        override fun onAdLoaded(adEntity: AdEntity?) {
            AdManager.showInterstitial(activity, adEntity, AdCloseListener(activity))
        }
    }

    class AdCloseListener(private val activity: PageReaderActivity) : AdCloseCallback {
        override fun onClose() {
            // Clearing isDataLoaded makes the next run skip the interstitial branch, and the
            // reload then uses sendGet(true).
            activity.isDataLoaded = false
            activity.sendGet(true)
        }
    }
}
