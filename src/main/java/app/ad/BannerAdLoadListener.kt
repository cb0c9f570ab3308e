package app.ad

import app.banner.BannerAdResultCallback
import com.blankj.utilcode.util.LogUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback

/**
 * Banner 广告加载回调适配器。
 *
 * 作用：
 * - 加载失败时输出错误信息，加载成功时回调缓存的 banner。
 */
class BannerAdLoadListener(private val callback: BannerAdResultCallback) : GMBannerAdLoadCallback {
    /** 广告加载失败时调用，输出错误码与错误信息 */
    override fun onAdFailedToLoad(adError: AdError) {
        // On failure the callback is never invoked; only the formatted code and message are passed
        // to LogUtils.e.
        LogUtils.e("banner广告请求失败，错误码：" + adError.code + '，' + adError.message)
    }

    /**
     * 广告加载成功时调用。
     * 从 AdHolder 中获取缓存的 banner 并通过回调返回。
     */
    override fun onAdLoaded() {
        // If nothing is cached yet, onAdReady is skipped.
        AdHolder.cachedBanner?.let {
            callback.onAdReady(it)
        }
    }
}
