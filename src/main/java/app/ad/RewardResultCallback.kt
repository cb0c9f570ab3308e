package app.ad

/**
 * 激励视频广告“完整观看”结果回调
 *
 * 语义：
 * - [onRewardResult] 在广告关闭时回调一次，传入当前次是否为“完整观看”。
 */
interface RewardResultCallback {
    /**
     * Called with false whenever the video did not complete before close.
     */
    fun onRewardResult(rewarded: Boolean)
}
