package app.ad

import com.bytedance.msdk.api.v2.GMDislikeCallback

/**
 * 空实现的 Dislike 回调。
 *
 * 作用：在不需要对用户关闭/不喜欢等操作做具体响应时提供默认实现。
 */
class EmptyDislikeCallback : GMDislikeCallback {
    /**
     * All four callbacks do nothing, so a dislike choice leaves the ad view in place.
     */
    override fun onCancel() {
        // 无操作
    }

    override fun onRefuse() {
        // 无操作
    }

    override fun onSelected(position: Int, value: String?) {
        // 无操作
    }

    override fun onShow() {
        // 无操作
    }
}
