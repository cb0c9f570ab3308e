/*
 * Loads a reward video for the unit held in codeId. configCallback starts loadRewardAd once the
 * mediation settings are ready and passes codeId as it stands at that moment, so set codeId before
 * then. Each load puts a new GMRewardAd in rewardAd, and its outcome goes to loadCallback.
 */
package app.ad

import app.base.BaseActivity
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

/** The reward video's holder under its other name. */
typealias RewardAdHolder = RewardAdLoader

/**
 * 激励视频广告加载器
 *
 * @param activity 当前页面的 BaseActivity（用于广告加载上下文）
 * @param loadCallback 广告加载回调
 */
class RewardAdLoader(
    private val activity: BaseActivity,
    private val loadCallback: GMRewardedAdLoadCallback
) {
    /* 穿山甲激励视频广告对象 */
    var rewardAd: GMRewardAd? = null
    /* 广告位 ID */
    var codeId: String? = null

    /* 配置加载完成后再加载广告 */
    val configCallback = GMSettingConfigCallback { loadRewardAd(codeId) }

    /**
     * Each call replaces the previous ad object; results arrive through loadCallback.
     */
    fun loadRewardAd(codeId: String?) {
        // The parameter shadows the codeId field, so a direct caller can load any unit without
        // changing the field.
        rewardAd = GMRewardAd(activity, codeId)
        rewardAd?.loadAd(GMAdSlotRewardVideo.Builder().build(), loadCallback)
    }
}
