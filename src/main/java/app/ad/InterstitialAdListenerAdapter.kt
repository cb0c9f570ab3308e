/*
 * Bridges the SDK's full-screen interstitial listener to a CloseCallback: the close event calls
 * onClose, and every other event, including show failure and reward verification, does nothing.
 */
package app.ad

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener

/**
 * 插屏全屏广告生命周期监听适配器
 *
 * 说明：
 * - 仅对关闭事件进行回调转发，其他事件保持空实现。
 */
internal class InterstitialAdListenerAdapter(
    private val callback: CloseCallback
) : GMInterstitialFullAdListener {
    /**
     * A show failure produces no callback from this listener, so the caller learns nothing here
     * unless the close event fires.
     */
    override fun onInterstitialFullClosed() {
        callback.onClose()
    }

    // 以下事件不做处理
    override fun onAdLeftApplication() {}
    override fun onAdOpened() {}
    override fun onInterstitialFullClick() {}
    override fun onInterstitialFullShow() {}
    override fun onInterstitialFullShowFail(adError: AdError) {}
    override fun onRewardVerify(rewardItem: RewardItem) {}
    override fun onSkippedVideo() {}
    override fun onVideoComplete() {}
    override fun onVideoError() {}
}
