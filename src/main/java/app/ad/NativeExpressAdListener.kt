package app.ad

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener

/**
 * 处理 GMNativeAd 的模板渲染回调。
 *
 * 模板渲染成功后把广告 View 放入外部传入的容器中。
 */
class NativeExpressAdListener(
    private val activity: Activity,
    private val container: FrameLayout,
    private val nativeAd: GMNativeAd
) : GMNativeExpressAdListener {
    /** 广告点击事件回调（占位） */
    override fun onAdClick() {}

    /** 广告展示事件回调（占位） */
    override fun onAdShow() {}

    /**
     * 模板渲染失败回调（不做处理）。
     */
    override fun onRenderFail(view: View, msg: String, code: Int) {
    }

    /**
     * 模板渲染成功回调，width/height 为模板返回的宽高。
     *
     * 行为：
     * - 宽高分别为 -1、-2 时按 MATCH_PARENT、WRAP_CONTENT 布局；否则以屏幕宽为基准按宽高比计算高度。
     * - 广告 view 不为 null 时，先从原父节点移除，再放入外部传入的 container 中。
     */
    override fun onRenderSuccess(width: Float, height: Float) {
        val expressView = nativeAd.expressView
        var widthPx: Int
        var heightPx: Int
        if (width == -1f && height == -2f) {
            widthPx = FrameLayout.LayoutParams.MATCH_PARENT
            heightPx = FrameLayout.LayoutParams.WRAP_CONTENT
        } else {
            widthPx =
                UIUtils.getScreenWidth(activity)
            // Height scales with screen width. For example, a 300x150 template on a 1080 px screen
            // gives 540 px. A zero width yields NaN or infinity, which toInt turns into 0
            // or Int.MAX_VALUE.
            heightPx = (widthPx * height / width).toInt()
        }
        // A null expressView leaves the container untouched.
        if (expressView != null) {
            // 先从原父节点中移除
            UIUtils.removeFromParent(expressView)
            val lp = FrameLayout.LayoutParams(widthPx, heightPx)
            // Clearing first keeps one ad per container if rendering succeeds again.
            container.removeAllViews()
            container.addView(expressView, lp)
        }
    }
}
