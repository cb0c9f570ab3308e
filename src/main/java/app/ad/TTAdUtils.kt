package app.ad

/**
 * The loaders the SDK callbacks hand on: AdManager's stored ones.
 */
object TTAdUtils {
    val interstitialAd: InterstitialAdLoader?
        get() = AdManager.interstitialLoader
    val feedAd: NativeAdLoader?
        get() = AdManager.feedAd
    val rewardAd: RewardAdHolder?
        get() = AdManager.rewardLoader
}
