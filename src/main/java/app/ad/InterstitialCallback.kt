package app.ad

/**
 * 插屏（全屏）广告加载结果回调
 */
interface InterstitialCallback {
    /**
     * 插屏广告加载就绪时回调，loader 为 [InterstitialAdLoader] 或 null
     */
    fun onInterstitialReady(loader: InterstitialAdLoader?)
}
