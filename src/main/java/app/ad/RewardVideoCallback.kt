package app.ad

/**
 * 激励视频广告加载结果回调
 */
interface RewardVideoCallback {
    /**
     * 当激励视频广告加载就绪时调用，携带 [rewardAdHolder]（可能为 null）。
     */
    fun onRewardVideoReady(rewardAdHolder: RewardAdHolder?)

    /**
     * 当请求激励视频失败时调用
     */
    fun onRewardFailed()
}
