package app.ad

import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.GMDislikeCallback

/**
 * 当用户选择“dislike”后移除广告视图的回调实现。
 *
 * 说明：
 * - 用户选择不喜欢该广告时会回调 onSelected(...)。
 * - 本实现在用户选择后移除 FrameLayout 中的所有子 View，以达到“移除广告”的目的。
 */
class DislikeRemoveCallback(private val container: FrameLayout) : GMDislikeCallback {
    /**
     * Removes every child of container, not only the ad, so the container should hold the ad
     * alone.
     */
    override fun onSelected(position: Int, value: String?) {
        // 用户选择“不喜欢”后移除容器中的广告视图
        container.removeAllViews()
    }

    override fun onShow() {
        // 不做处理
    }

    override fun onCancel() {
        // 不做处理
    }

    override fun onRefuse() {
        // 不做处理
    }
}
