/*
 * Gives empty DownloadCallback defaults; onProgress stays abstract, and cancel is final so
 * subclasses cannot override it.
 */
package app.download

import java.io.File

/**
 * 目的：下载回调接口默认实现
 */
abstract class DownloadCallbackAdapter : DownloadCallback {

    final override fun cancel() {
    }

    override fun onDownloaded(apk: File) {
    }

    override fun onError(e: Throwable) {
    }

    override fun start() {
    }

}
