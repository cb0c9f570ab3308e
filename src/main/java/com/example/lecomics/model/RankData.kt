/*
 * Plain holder of nullable book fields, all null until assigned.
 */
package com.example.lecomics.model

class RankData {
    var id: Int? = null
    var author_name: String? = null
    var book_name: String? = null
    var src_url: String? = null
    var summary: String? = null
    var tags: String? = null
}
