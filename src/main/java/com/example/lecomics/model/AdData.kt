/*
 * Process-wide ad state in companion fields: a code id, two splash flags and the GMSplashAd. Every
 * instance shares these fields.
 */
package com.example.lecomics.model

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd

/**
 * 功能描述：广告的数据封装
 */
class AdData {
    companion object {

        // 广告 code id
        var codeId:String? = null

         // 穿山甲开屏广告是否加载展示
        var isSplashAdShowed:Boolean = false

        // 是否展示开屏广告
        var isShowSplashAd:Boolean = false

        // 聚合穿山甲开屏广告
        var mGMSplashAd: GMSplashAd? = null
    }
}
