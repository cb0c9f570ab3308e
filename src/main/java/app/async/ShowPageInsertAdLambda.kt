/*
 * Shows an interstitial in the reader once the saved readCount passes 5 and ads are not hidden. It
 * resets the counter in both the activity and SPUtils, then loads the ad keyed by
 * Insertscreen_ad_five and shows it as soon as it is ready.
 */
package app.async

import app.ad.AdManager
import app.ad.CloseCallback
import app.ad.InterstitialAdLoader
import app.ad.InterstitialCallback
import com.blankj.utilcode.util.SPUtils
import com.example.lecomics.ui.activity.PageReaderActivity
import app.datastore.HindAdvertCheck
import app.datastore.PreferenceReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowPageInsertAdLambda(private val activity: PageReaderActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adsHidden = withContext(Dispatchers.IO) { HindAdvertCheck.isHindAdvert() }
        // readCount defaults to -1 when unset, so a missing value never triggers an ad. A value of
        // 6 or more triggers one; 5 does not.
        if (!adsHidden && SPUtils.getInstance().getInt("readCount", -1) > 5) {
            activity.readCount = 0
            SPUtils.getInstance().put("readCount", activity.readCount)
            val insertscreenAdFive = PreferenceReader.readString("", "Insertscreen_ad_five")
            AdManager.loadInterstitialAd(activity, insertscreenAdFive, object : InterstitialCallback {
                override fun onInterstitialReady(interstitialAdLoader: InterstitialAdLoader?) {
                    AdManager.showInterstitialAd(activity, interstitialAdLoader, object : CloseCallback {
                        override fun onClose() {}
                    })
                }
            })
        }
    }
}
