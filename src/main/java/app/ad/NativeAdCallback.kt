package app.ad

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

/**
 * 信息流广告加载结果回调
 */
interface NativeAdCallback {
    /** 无可展示广告或加载失败时回调 */
    fun onNoAd()
    /** 广告加载成功后回调，传入 loader 与具体的 GMNativeAd 对象 */
    fun onNativeAdLoaded(
        loader: NativeAdLoader?,
        nativeAd: GMNativeAd?
    )
}
