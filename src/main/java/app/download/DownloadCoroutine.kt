/*
 * Runs an app update download as a suspend call on DownloadService. It collects the download flow
 * from the manager's HTTP manager and routes each state to the matching service method.
 */
package app.download

import com.azhon.appupdate.service.DownloadService
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun DownloadService.runDownload() {
    // The double-bang throws a NullPointerException if no HTTP manager is set. collect suspends
    // until the flow completes.
    manager.httpManager!!
        .download(manager.apkUrl, manager.apkName)
        .collect(DownloadEventCollector(this))
}

// 将下载状态逐一转发给 DownloadService
private class DownloadEventCollector(
    private val service: DownloadService
) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        // The when covers every DownloadState subtype shown, and each emitted state triggers
        // exactly one service call.
        when (value) {
            is DownloadState.Start -> service.start()
            is DownloadState.Progress -> service.downloading(
                value.current,
                value.total
            )

            is DownloadState.Success -> service.done(value.file)
            is DownloadState.Cancel -> service.cancel()
            is DownloadState.Error -> service.error(value.error)
        }
    }
}
