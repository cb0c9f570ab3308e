/*
 * Plain nullable fields of one banner entry, including two image URLs and a book id.
 */
package com.example.lecomics.model

/**
 * 功能描述：轮播数据
 */
class BannerData {

    var id:Int? = null
    var img_url:String? = null
    var w_img_url:String? = null
    var pic_name:String? = null
    var book_id:Int? = null
    var w_url:String? = null
}
