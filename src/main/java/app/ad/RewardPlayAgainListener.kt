/*
 * Turns the reward video's events into one result at close: only onVideoComplete sets the caller's
 * shared flag, onRewardedAdClosed reports it, and every other event is ignored. The caller owns
 * the BooleanRef, so it can read the same flag after the callback, and this class never clears it.
 */
package app.ad

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import kotlin.jvm.internal.Ref

/**
 * 激励视频广告“再看一个”回调监听器
 *
 * 设计说明：
 * - 仅监听“完整观看”充分条件：整段播放完成（onVideoComplete）。
 * - 通过外部传入的 [rewardVerified] 标记，在关闭时一次性上报结果。
 */
internal class RewardPlayAgainListener(
    private val callback: RewardResultCallback,
    private val rewardVerified: Ref.BooleanRef
) : GMRewardedAdListener {
    /** 广告关闭时回调完整观看结果 */
    override fun onRewardedAdClosed() {
        // Reports the flag at close. It is false unless playback completed first, so skipped or
        // failed videos report false.
        callback.onRewardResult(rewardVerified.element)
    }

    /** 播放完成时标记为完整观看 */
    override fun onVideoComplete() {
        // Never reset here, so a BooleanRef shared across ads keeps an earlier true.
        rewardVerified.element = true
    }

    // 以下事件不做处理
    override fun onRewardClick() {}
    /**
     * Only playback completion counts as a full view, not this event.
     */
    override fun onRewardVerify(rewardItem: RewardItem) {}
    override fun onRewardedAdShow() {}
    override fun onRewardedAdShowFail(adError: AdError) {}
    /**
     * Skipping does not touch the flag.
     */
    override fun onSkippedVideo() {}
    override fun onVideoError() {}
}
