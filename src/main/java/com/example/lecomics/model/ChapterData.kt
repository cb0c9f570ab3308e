/*
 * One chapter entry; hasContent is a nullable Int, not a Boolean.
 */
package com.example.lecomics.model

/**
 *  功能描述：章节数据的封装
 */
class ChapterData {
     var id:Int? = null
     var name:String? = null
     var hasContent: Int? = null
}
