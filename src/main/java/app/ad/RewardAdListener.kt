/*
 * Turns rewarded-video events into a single result when the ad closes. A caller-owned boolean flag
 * is set when playback completes and read on close, so the reported result depends only on whether
 * the completion event arrived first.
 */
package app.ad

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import kotlin.jvm.internal.Ref

/**
 * 激励视频广告监听器
 *
 * 设计说明：
 * - 广告关闭时回调是否完整观看。
 * - 通过外部传入的 [rewardVerified] 标记，在视频播放完成时更新为 true。
 */
internal class RewardAdListener(
    private val callback: RewardResultCallback,
    private val rewardVerified: Ref.BooleanRef
) : GMRewardedAdListener {
    /** 广告关闭时回调完整观看结果 */
    override fun onRewardedAdClosed() {
        // Reports the flag's current value. A skipped video leaves it false unless an earlier
        // completion already set it.
        callback.onRewardResult(rewardVerified.element)
    }

    /** 播放完成时标记为完整观看 */
    override fun onVideoComplete() {
        // This listener never resets the flag, so each show needs a flag that starts false.
        rewardVerified.element = true
    }

    // 以下事件不做处理
    override fun onRewardClick() {}
    override fun onRewardVerify(rewardItem: RewardItem) {}
    override fun onRewardedAdShow() {}
    override fun onRewardedAdShowFail(adError: AdError) {}
    override fun onSkippedVideo() {}
    override fun onVideoError() {}
}
