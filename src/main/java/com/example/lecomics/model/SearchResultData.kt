/*
 * Plain holder of four nullable, capitalised fields, null until set.
 */
package com.example.lecomics.model

class SearchResultData {
    var Id: Int? = null
    var Name: String? = null
    var Img: String? = null
    var Author: String? = null
}
