/*
 * Mutable ad configuration holder: integer status flags and a time value, plus one string field
 * per ad slot. Every field is nullable and starts null, so readers must null-check each.
 */
package com.example.lecomics.model

/**
 * 功能描述：广告配置数据
 */
class AdConfigData {
    var status:Int? = null
    var ad_status:Int? = null
    var open_status:Int? = null
    var time:Int? = null
    var banner_search:String? = null
    var banner_read:String? = null
    var video_ad:String? = null
    var banner_info:String? = null
    var Insertscreen_ad_new:String? = null
    var Insertscreen_ad_open:String? = null
    var Insertscreen_ad_five:String? = null
    var Insertscreen_ad_second:String? = null
    var information_ad_read_one:String? = null
    var information_ad_read_two:String? = null
}
