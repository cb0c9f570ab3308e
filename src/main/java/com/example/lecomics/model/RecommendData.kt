/*
 * RecommendData reports item type 1 and carries headline, subhead, order and a nested list, while
 * each nested RecommendListData reports type 2.
 */
package com.example.lecomics.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class RecommendData : MultiItemEntity {
    override val itemType: Int get() {
        return 1
    }

    var headline: String? = null
    var subhead: String? = null
    var order: Int? = null
    var list: List<RecommendListData>? = null

    /**
     * Nested rather than inner, so instances need no enclosing RecommendData.
     */
    class RecommendListData : MultiItemEntity {
        override val itemType: Int get() {
            return 2
        }

        var id: Int? = null
        var book_name: String? = null
        var author_name: String? = null
        var summary: String? = null
        var src_url: String? = null
        var last_chapter: String? = null
    }
}
