/*
 * One category with name, id, count and a nullable isSelected flag.
 */
package com.example.lecomics.model

/**
 *  功能描述：漫画分类数据
 */
class ClassData {
    var Name:String? = null
    var Id:Int? = null
    var Count:Int? = null
    var isSelected:Boolean? = null
}
