/*
 * codeId is read when the settings arrive, so a value set after construction is the one loaded.
 */
package app.ad

import com.bytedance.msdk.api.v2.GMSettingConfigCallback

/**
 * Starts the interstitial load once the mediation config is ready.
 */
class InterstitialConfigCallback(private val loader: InterstitialAdLoader) : GMSettingConfigCallback {
    override fun configLoad() {
        loader.loadInterstitialAd(loader.codeId)
    }
}
