package app.ad

import com.blankj.utilcode.util.LogUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback

/**
 * 插屏（全屏）广告加载回调实现
 *
 * - 成功：通知就绪
 * - 失败：打印错误日志
 */
class InterstitialLoadCallback(private val callback: InterstitialCallback) : GMInterstitialFullAdLoadCallback {
    /**
     * Readiness is signalled on load, not on cache.
     */
    override fun onInterstitialFullCached() {
    }

    override fun onInterstitialFullAdLoad() {
        // 插屏全屏广告加载完成
        callback.onInterstitialReady(AdManager.interstitialLoader)
    }

    /**
     * Failure is logged through LogUtils.e and reaches callback with no loader, so the caller goes on without the ad.
     */
    override fun onInterstitialFullLoadFail(adError: AdError) {
        // 插屏全屏广告加载失败，打印错误信息
        LogUtils.e("插屏全屏广告请求失败，错误码：" + adError.code + '，' + adError.message)
        callback.onInterstitialReady(null)
    }
}
