/*
 * Handles the two buttons of the reader's popup. Cancel ends load-more paging, while sure loads a
 * reward ad in the activity's lifecycle scope, shows it once ready, and triggers a reload through
 * sendGet(true). State is shared through fields on PageReaderActivity: rewardAdHolder,
 * isDataLoadedForReward and the adapter's load-more module.
 */
package app.async

import app.ad.AdManager
import app.ad.RewardAdHolder
import app.ad.RewardResultCallback
import app.ad.RewardVideoCallback
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.example.lecomics.imp.OnPopupClickListener
import com.example.lecomics.ui.activity.PageReaderActivity
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

class PopupClickListener(private val activity: PageReaderActivity) : OnPopupClickListener {

    override fun cancel(popup: BasePopupWindow) {
        // Marks load-more as finished so the list stops asking for the next page. A null adapter
        // or module makes this a no-op.
        activity.adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * Both a rewarded close and a failed load clear isDataLoadedForReward and call sendGet(true); an
     * unrewarded close leaves them unchanged.
     */
    override fun sure(popup: BasePopupWindow) {
        activity.lifecycleScope.launch {
            AdManager.loadRewardAd(
                activity,
                object : RewardVideoCallback {
                    override fun onRewardVideoReady(rewardAdHolder: RewardAdHolder?) {
                        // The holder is stored on the activity before showing, so the activity
                        // keeps a reference to it while the ad plays.
                        activity.rewardAdHolder = rewardAdHolder
                        AdManager.showRewardAd(activity, rewardAdHolder, object : RewardResultCallback {
                            override fun onRewardResult(isRewarded: Boolean) {
                                if (isRewarded) {
                                    LogUtils.e("激励视频播放完成后点击关闭，onAdClose")
                                    activity.isDataLoadedForReward = false
                                    activity.sendGet(true)
                                }
                            }
                        })

                    }

                    override fun onRewardFailed() {
                        activity.isDataLoadedForReward = false
                        activity.sendGet(true)
                    }
                }
            )
        }
    }
}
