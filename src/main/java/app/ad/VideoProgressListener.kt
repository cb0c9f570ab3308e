/*
 * Satisfies the SDK video listener with empty handlers, so pause, resume, start, progress,
 * completion and error events are received and dropped.
 */
package app.ad

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener

/**
 * 视频进度/播放事件监听占位。
 *
 * 说明：
 * - 本类为占位实现（noop），各回调均不做处理。
 */
class VideoProgressListener : GMVideoListener {
    override fun onVideoPause() {
        // 视频被暂停时触发（占位实现）
    }

    override fun onVideoResume() {
        // 视频从暂停恢复时触发（占位实现）
    }

    /**
     * 视频完成通知（占位）。
     */
    override fun onVideoCompleted() {}

    /**
     * Current position and duration arrive here but are discarded.
     */
    override fun onProgressUpdate(current: Long, duration: Long) {
        // 播放进度更新回调，参数为当前进度与总时长（占位实现）
    }

    override fun onVideoStart() {
    }

    override fun onVideoError(adError: AdError) {
    }
}
