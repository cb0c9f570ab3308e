package com.example.lecomics.model

import entity.ItemTypeProvider

class ComicsData : ItemTypeProvider {
    /**
     * Always 2 for every ComicsData, whatever its fields hold.
     */
    override val itemType: Int
        get() = 2

    var src_url: String? = null
    var error_img_url: String? = null
}
