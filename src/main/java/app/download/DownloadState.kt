/*
 * Events of one download. A when over this sealed type covers every case without an else branch.
 */
package app.download

import java.io.File

/**
 * 目的：下载状态
 */
sealed class DownloadState {
    object Start : DownloadState()
    object Cancel : DownloadState()
    class Progress(val current: Int, val total: Int) : DownloadState()
    class Success(val file: File) : DownloadState()
    class Error(val error: Throwable) : DownloadState()
}
