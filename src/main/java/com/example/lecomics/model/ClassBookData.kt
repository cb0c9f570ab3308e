/*
 * Nullable fields for one book in a category listing; Score is a Float.
 */
package com.example.lecomics.model

/**
 *  功能描述：分类书籍数据
 */
class ClassBookData {

    var Name:String? = null
    var Id:Int? = null
    var CName:String? = null
    var Img:String? = null
    var Desc:String? = null
    var HostKey:String? = null
    var Score:Float? = null
    var Author:String? = null
}
