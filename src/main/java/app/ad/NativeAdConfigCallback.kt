/*
 * The loader's codeId is read when the settings arrive, and a count of 1 is requested.
 */
package app.ad

import com.bytedance.msdk.api.v2.GMSettingConfigCallback

/**
 * Starts the in-feed ad load once the mediation config is ready; only the first ad is used.
 */
class NativeAdConfigCallback(private val loader: NativeAdLoader) : GMSettingConfigCallback {
    override fun configLoad() {
        loader.loadNativeAds(1, loader.codeId)
    }
}
