package app.ad

import com.blankj.utilcode.util.LogUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback

/**
 * 激励视频广告加载回调实现（仅缓存成功/失败时回调，其余留空）
 */
class RewardVideoLoadCallback(private val callback: RewardVideoCallback) : GMRewardedAdLoadCallback {
    override fun onRewardVideoAdLoad() {
        // 不做处理
    }

    /**
     * Unlike the interstitial callback, failure here reaches the caller.
     */
    override fun onRewardVideoLoadFail(adError: AdError) {
        // 激励视频广告加载失败，记录错误并通知上层
        LogUtils.e("激励视频广告请求失败，错误码：" + adError.code + '，' + adError.message)
        callback.onRewardFailed()
    }

    /**
     * Readiness is reported on cache, not on load, passing whatever AdManager.rewardLoader holds then.
     */
    override fun onRewardVideoCached() {
        // 激励视频广告已缓存可展示
        callback.onRewardVideoReady(AdManager.rewardLoader)
    }
}
