package app.banner

/**
 * Banner 展示回调
 */
interface BannerShowCallback {
    /** 广告展示时调用 */
    fun onSuccess()
}
