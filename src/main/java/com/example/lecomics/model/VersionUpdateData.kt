package com.example.lecomics.model

import com.google.gson.annotations.SerializedName

/**
 * Each field, DownloadUrl and VersionCode included, may be null until set. The JSON keys are
 * capitalised (UpdateStatus, VersionCode, ...).
 */
class VersionUpdateData {
    @SerializedName("UpdateStatus") var updateStatus: Int? = null
    @SerializedName("VersionCode") var versionCode: Int? = null
    @SerializedName("VersionName") var versionName: String? = null
    @SerializedName("ModifyContent") var modifyContent: String? = null
    @SerializedName("DownloadUrl") var downloadUrl: String? = null
    @SerializedName("ApkSize") var apkSize: String? = null
}
