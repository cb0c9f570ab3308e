/*
 * Holds one record as mutable nullable fields, each null until set; the class neither validates
 * nor derives any values.
 */
package com.example.lecomics.model

class ContentData {
    var id: Int? = null
    var pid: Int? = null
    var cid: Int? = null
    var cname: String? = null
    var nid: Int? = null
    var name: String? = null
    var need_as: Int? = null
    var need_share: String? = null
    var need_size: Int? = null
    var content: String? = null
    var HostKey: String? = null
    var hasContent: Int? = null
}
