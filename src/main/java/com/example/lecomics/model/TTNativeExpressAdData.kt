/*
 * Wraps a nullable GMNativeAd as a multi-type list item whose itemType is fixed at 1.
 */
package com.example.lecomics.model

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.entity.MultiItemEntity

class TTNativeExpressAdData : MultiItemEntity {
    override val itemType: Int
        get() = 1

    var mGMNativeAd: GMNativeAd? = null
}
