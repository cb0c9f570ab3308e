/*
 * Adapts the SDK banner listener so that only the show event reaches the app: onAdShow calls the
 * BannerShowCallback's onSuccess, while clicks, closes, opens, leaving the app and show failures
 * are ignored.
 */
package app.ad

import app.banner.BannerShowCallback
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener

/**
 * Banner 广告展示事件监听器。
 *
 * 作用：
 * - 广告展示时通知上层。
 */
class BannerAdListener(private val callback: BannerShowCallback) : GMBannerAdListener {
    override fun onAdClicked() {
        // 不做处理
    }

    override fun onAdClosed() {
        // 不做处理
    }

    override fun onAdLeftApplication() {
        // 不做处理
    }

    override fun onAdOpened() {
        // 不做处理
    }

    /**
     * 广告展示事件：通过 callback.onSuccess() 通知上层。
     */
    override fun onAdShow() {
        callback.onSuccess()
    }

    override fun onAdShowFail(adError: AdError) {
        // 不做处理
    }
}
