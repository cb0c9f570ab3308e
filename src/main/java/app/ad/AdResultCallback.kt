package app.ad

/**
 * 广告加载结果回调
 */
interface AdResultCallback {
    /**
     * 当广告准备完成时回调，loader 为加载结果或 null。
     */
    fun onAdReady(loader: BannerAdLoader?)
}
