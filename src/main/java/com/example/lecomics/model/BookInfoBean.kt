package com.example.lecomics.model

class BookInfoBean {
    /**
     * Ids are nullable Int, so a missing id stays null instead of reading as 0.
     */
    var Id: Int? = null
    var Name: String? = null
    var Desc: String? = null
    var UpUser: String? = null
    var Img: String? = null
    var Author: String? = null
    var BookStatus: String? = null
    var LastChapter: String? = null
    var LastChapterId: Int? = null
    var LastTime: String? = null
    var FirstChapter: String? = null
    var FirstChapterId: Int? = null
    var CId: Int? = null
    var CName: String? = null
    var Declare: String? = null

}
