/*
 * Gson-mapped book detail record: @SerializedName binds capitalised JSON keys such as Id and Name
 * to lower-camel properties. The unannotated fields are matched by their own exact names. The
 * no-argument constructor runs the initializers, so any key absent from the JSON leaves its field
 * null.
 */
package com.example.lecomics.model

import com.google.gson.annotations.SerializedName

class BookInfoBean {
    @SerializedName("Id") var id: Int? = null
    @SerializedName("Name") var name: String? = null
    @SerializedName("Desc") var desc: String? = null
    var UpUser: String? = null
    @SerializedName("Img") var img: String? = null
    @SerializedName("Author") var author: String? = null
    @SerializedName("BookStatus") var bookStatus: String? = null
    @SerializedName("LastChapter") var lastChapter: String? = null
    var LastChapterId: Int? = null
    var LastTime: String? = null
    var FirstChapter: String? = null
    var FirstChapterId: Int? = null
    var CId: Int? = null
    var CName: String? = null
    var Declare: String? = null

}
