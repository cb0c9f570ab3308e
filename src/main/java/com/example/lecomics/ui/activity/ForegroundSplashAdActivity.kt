/*
 * Takes the splash ad held by SplashCache and shows it once in this screen's container. The cache
 * is cleared before the ad is shown, so it cannot be shown twice. The screen finishes on skip,
 * dismiss or a show failure. With no ad held, it finishes at once.
 */
package com.example.lecomics.ui.activity

import android.os.Bundle
import app.databinding.ContainerBaseBinding
import base.BaseActivity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import splash.SplashCache
import uni.UNI5F11C2F.R

/**
 * Shows the cached splash ad once more (SplashCache) over the main screen; closes when the ad is
 * dismissed, skipped or cannot be shown.
 */
class ForegroundSplashAdActivity : BaseActivity<ContainerBaseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_foreground_splash_ad
    }

    override fun initActivity(savedInstanceState: Bundle?) {
        val cache = SplashCache.getInstance()
        // A null adRef and a reference that returns null both give no ad.
        val splashAd = cache.adRef?.get()
        // Shown once: the cache lets go of the ad.
        cache.adRef = null
        if (splashAd == null) {
            finish()
            return
        }
        // The listener is set before showAd so no skip, dismiss or failure event is missed.
        splashAd.setAdSplashListener(object : GMSplashAdListener {
            // Showing and clicking keep the screen open; only the ending events close it.
            override fun onAdShow() {}
            override fun onAdClicked() {}
            override fun onAdSkip() {
                finish()
            }

            override fun onAdShowFail(adError: AdError) {
                finish()
            }

            override fun onAdDismiss() {
                finish()
            }
        })
        // The ad is drawn into the layout's container view.
        splashAd.showAd(mBinding.container)
    }
}
