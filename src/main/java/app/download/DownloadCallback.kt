package app.download

import java.io.File

/**
 * 目的：下载回调接口
 */
interface DownloadCallback {
    // 总进度回调
    fun onProgress(current: Int, total: Int)

    // 下载成功回调
    fun onDownloaded(apk: File)

    // 下载失败回调
    fun onError(e: Throwable)

    // 开始下载
    fun start()

    // 取消下载
    fun cancel()
}
