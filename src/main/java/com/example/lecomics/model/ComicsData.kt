/*
 * Multi-item list entry that always reports item type 2, carrying src_url and error_img_url.
 */
package com.example.lecomics.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class ComicsData : MultiItemEntity {
    override val itemType: Int
        get() = 2

    var src_url: String? = null
    var error_img_url: String? = null
}
