/*
 * Plain nullable holder of book fields, banner_url included, with no validation.
 */
package com.example.lecomics.model

class UpdateData {
    var id: Int? = null
    var author_name: String? = null
    var book_name: String? = null
    var banner_url: String? = null
    var src_url: String? = null
    var summary: String? = null
}
