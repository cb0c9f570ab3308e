package com.example.lecomics.model

/**
 * Each field, DownloadUrl and VersionCode included, may be null until set.
 */
class VersionUpdateData {
    var UpdateStatus: Int? = null
    var VersionCode: Int? = null
    var VersionName: String? = null
    var ModifyContent: String? = null
    var DownloadUrl: String? = null
    var ApkSize: String? = null
}
