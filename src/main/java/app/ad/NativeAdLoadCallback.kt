package app.ad

import com.blankj.utilcode.util.LogUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback

/**
 * 信息流广告加载回调实现
 *
 * 将 SDK 的回调适配成应用层的 [NativeAdCallback] 回调结构。
 */
class NativeAdLoadCallback(private val callback: NativeAdCallback) : GMNativeAdLoadCallback {
    /** 广告加载成功，向外通知第一条广告（若存在） */
    override fun onAdLoaded(ads: MutableList<GMNativeAd>) {
        // An empty result is reported the same way as a load failure.
        if (ads.isEmpty()) {
            // 无广告时回调无广告
            callback.onNoAd()
            return
        }
        // Only the first ad is used; any others requested through count are dropped.
        val nativeAd = ads[0]
        // The loader passed on is whatever AdManager.feedLoader holds at this moment.
        callback.onNativeAdLoaded(AdManager.feedLoader, nativeAd)
    }

    /** 广告加载失败，打印错误并通知无广告 */
    override fun onAdLoadedFail(adError: AdError) {
        LogUtils.e("信息流广告请求失败，错误码：" + adError.code + '，' + adError.message)
        callback.onNoAd()
    }
}
