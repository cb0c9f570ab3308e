package com.example.lecomics.model

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import u0.a_2 as MultiItemEntity

class TTNativeExpressAdData : MultiItemEntity {
    /**
     * Returns item type 1, the same value RecommendData returns.
     */
    override fun getItemType(): Int {
        return 1
    }

    var mGMNativeAd: GMNativeAd? = null
}
