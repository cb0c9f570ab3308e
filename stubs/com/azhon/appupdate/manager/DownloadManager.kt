// Stand-in for the AppUpdate library's com.azhon.appupdate.manager.DownloadManager (AppUpdate 4.x,
// not served): offers the update in a dialog and downloads the APK through DownloadService.
package com.azhon.appupdate.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.util.Log
import android.widget.Toast
import app.download.ActivityLifecycleAdapter
import app.download.DownloadCallback
import com.azhon.appupdate.service.DownloadService

class DownloadManager private constructor(builder: Builder) {
    val activity: Activity = builder.hostActivity
    val apkUrl: String = builder.apkUrl
    val apkName: String = builder.apkName
    val smallIcon: Int = builder.smallIcon
    val showNewerToast: Boolean = builder.showNewerToast
    val apkVersionCode: Int = builder.apkVersionCode
    val apkVersionName: String = builder.apkVersionName
    val apkSize: String = builder.apkSize
    val apkDescription: String = builder.apkDescription
    val enableLog: Boolean = builder.enableLog
    val jumpInstallPage: Boolean = builder.jumpInstallPage
    val dialogButtonTextColor: Int = builder.dialogButtonTextColor
    val showNotification: Boolean = builder.showNotification
    val showBgdToast: Boolean = builder.showBgdToast
    val forcedUpgrade: Boolean = builder.forcedUpgrade
    var onDownloadListener: DownloadCallback? = builder.onDownloadListener
    var httpManager: HttpDownloadManager? =
        HttpDownloadManager((activity.externalCacheDir ?: activity.cacheDir).path)

    init {
        // As in the library: when the host screen is destroyed its listener is dropped.
        activity.application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed !== activity) return
                onDownloadListener = null
                destroyed.application.unregisterActivityLifecycleCallbacks(this)
            }
        })
    }

    /**
     * Offers the update when apkVersionCode is newer than the installed version; a forced upgrade
     * cannot be declined.
     */
    fun download() {
        // Unlike the AppUpdate library, which first checks apkUrl, apkName and smallIcon and stops
        // with a logged error when one is unset, this stub offers the update whatever they hold.
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val current = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        log("installed $current, offered $apkVersionCode")
        // The library downloads at once, with no dialog, when apkVersionCode is left at its
        // Int.MIN_VALUE default. This stub compares that value like any other, so an unset code
        // comes out as not newer and nothing is offered.
        if (apkVersionCode <= current) {
            if (showNewerToast) Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show()
            return
        }
        // The library shows the offer on its own update screen, not in an AlertDialog like this
        // one.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(apkVersionName)
            .setMessage(if (apkSize.isEmpty()) apkDescription else "$apkDescription\n$apkSize")
            .setCancelable(!forcedUpgrade)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (showBgdToast) Toast.makeText(activity, "正在后台下载新版本…", Toast.LENGTH_SHORT).show()
                DownloadService(this).download()
            }
        if (!forcedUpgrade) dialog.setNegativeButton(android.R.string.cancel, null)
        dialog.show().getButton(DialogInterface.BUTTON_POSITIVE).apply {
            // The library's update button: its blue background under dialogButtonTextColor.
            setBackgroundColor(0xFF4B8EF3.toInt())
            setTextColor(dialogButtonTextColor)
        }
    }

    fun log(message: String) {
        if (enableLog) Log.d("AppUpdate", message)
    }

    class Builder(activity: Activity) {
        internal val hostActivity = activity
        var apkUrl = ""
        var apkName = ""
        var smallIcon = -1
        var showNewerToast = false
        var apkVersionCode = Int.MIN_VALUE
        var apkVersionName = ""
        var apkSize = ""
        var apkDescription = ""
        var enableLog = false
        var jumpInstallPage = true
        var dialogButtonTextColor = -1
        var showNotification = true
        var showBgdToast = true
        var forcedUpgrade = false
        var onDownloadListener: DownloadCallback? = null

        fun apkUrl(apkUrl: String) = apply { this.apkUrl = apkUrl }
        fun apkName(apkName: String) = apply { this.apkName = apkName }
        fun smallIcon(smallIcon: Int) = apply { this.smallIcon = smallIcon }
        fun showNewerToast(showNewerToast: Boolean) = apply { this.showNewerToast = showNewerToast }
        fun apkVersionCode(apkVersionCode: Int) = apply { this.apkVersionCode = apkVersionCode }
        fun apkVersionName(apkVersionName: String) = apply { this.apkVersionName = apkVersionName }
        fun apkSize(apkSize: String) = apply { this.apkSize = apkSize }
        fun apkDescription(apkDescription: String) = apply { this.apkDescription = apkDescription }
        fun enableLog(enable: Boolean) = apply { this.enableLog = enable }
        fun jumpInstallPage(jumpInstallPage: Boolean) = apply { this.jumpInstallPage = jumpInstallPage }
        fun dialogButtonTextColor(color: Int) = apply { this.dialogButtonTextColor = color }
        fun showNotification(showNotification: Boolean) = apply { this.showNotification = showNotification }
        fun showBgdToast(showBgdToast: Boolean) = apply { this.showBgdToast = showBgdToast }
        fun forcedUpgrade(forcedUpgrade: Boolean) = apply { this.forcedUpgrade = forcedUpgrade }
        fun onDownloadListener(listener: DownloadCallback) = apply { this.onDownloadListener = listener }
        fun build() = DownloadManager(this)
    }
}
