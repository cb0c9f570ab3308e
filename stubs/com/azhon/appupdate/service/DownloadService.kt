// Stand-in for the AppUpdate library's com.azhon.appupdate.service.DownloadService (AppUpdate 4.x,
// not served; a plain class here, not an Android Service): runs the project's runDownload() and
// turns each state into the notification, the listener call and, when done, the install page.
package com.azhon.appupdate.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import app.download.runDownload
import com.azhon.appupdate.manager.DownloadManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadService(val manager: DownloadManager) {
    private val context = manager.activity.applicationContext

    fun download() {
        CoroutineScope(Dispatchers.Main).launch { runDownload() }
    }

    fun start() {
        manager.log("download start: ${manager.apkUrl}")
        notify(0, 0, true)
        manager.onDownloadListener?.start()
    }

    fun downloading(current: Int, total: Int) {
        notify(current, total, total <= 0)
        manager.onDownloadListener?.onProgress(current, total)
    }

    /**
     * With showNotification on, the library leaves a finished notification that opens the install
     * page when tapped; this stub only removes the progress notification.
     */
    fun done(apk: File) {
        manager.log("download done: ${apk.path}")
        if (manager.showNotification) NotificationManagerCompat.from(context).cancel(NOTIFY_ID)
        if (manager.jumpInstallPage) {
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileProvider", apk)
            context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
        manager.onDownloadListener?.onDownloaded(apk)
    }

    /**
     * On failure the library likewise turns the progress notification into an error one, while
     * this stub only removes it.
     */
    fun error(e: Throwable) {
        manager.log("download error: $e")
        if (manager.showNotification) NotificationManagerCompat.from(context).cancel(NOTIFY_ID)
        manager.onDownloadListener?.onError(e)
    }

    fun cancel() {
        if (manager.showNotification) NotificationManagerCompat.from(context).cancel(NOTIFY_ID)
        manager.onDownloadListener?.cancel()
    }

    private fun notify(current: Int, total: Int, indeterminate: Boolean) {
        if (!manager.showNotification) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "AppUpdate", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(manager.smallIcon)
            .setContentTitle(manager.apkName)
            .setProgress(total, current, indeterminate)
            .setOngoing(true)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFY_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "appUpdate"
        private const val NOTIFY_ID = 1011
    }
}
