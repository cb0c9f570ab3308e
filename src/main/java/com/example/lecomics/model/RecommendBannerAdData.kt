/*
 * Multi-type list item with type fixed at 3, apart from RecommendData's 1 and 2; it holds ads and
 * advertId.
 */
package com.example.lecomics.model

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.entity.MultiItemEntity

class RecommendBannerAdData : MultiItemEntity {
    override val itemType: Int get() {
        return 3
    }

    var ads: List<TTNativeExpressAd>? = null
    var advertId: String? = null
}
