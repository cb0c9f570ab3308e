/*
 * A named group with an id and a nullable list of ChapterData.
 */
package com.example.lecomics.model

/**
 *  功能描述：章节目录数据的封装
 */
class ChapterBean {

    var id:Int? = null
    var name:String? = null
    var list: MutableList<ChapterData>? = null
}
