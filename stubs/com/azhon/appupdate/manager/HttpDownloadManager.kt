// Stand-in for the AppUpdate library's com.azhon.appupdate.manager.HttpDownloadManager (AppUpdate
// 4.x, not served): one HTTP GET of the APK into the download folder, as a flow of states.
package com.azhon.appupdate.manager

import app.download.DownloadState
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Unlike the library's download manager, which also has cancel() and release() to stop a running
 * download, this stub's download cannot be stopped once its flow is collected.
 */
class HttpDownloadManager(private val path: String) {

    fun download(apkUrl: String, apkName: String): Flow<DownloadState> = flow {
        emit(DownloadState.Start)
        val con = URL(apkUrl).openConnection() as HttpURLConnection
        con.connectTimeout = 30_000
        con.readTimeout = 30_000
        if (con.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${con.responseCode} for $apkUrl")
        val total = con.contentLength
        val file = File(path, apkName)
        file.parentFile?.mkdirs()
        con.inputStream.use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var current = 0
                var percent = -1
                while (true) {
                    val len = input.read(buffer)
                    if (len == -1) break
                    output.write(buffer, 0, len)
                    current += len
                    // One report per whole percent (or per chunk when the size is unknown).
                    val now = if (total > 0) (current * 100L / total).toInt() else current
                    if (now != percent) {
                        percent = now
                        emit(DownloadState.Progress(current, total))
                    }
                }
            }
        }
        con.disconnect()
        emit(DownloadState.Success(file))
    }.catch { emit(DownloadState.Error(it)) }.flowOn(Dispatchers.IO)
}
