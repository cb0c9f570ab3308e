/*
 * Requests native feed ads from the SDK for one activity. The constructor stores the activity and
 * the load callback, and loadNativeAds creates a GMUnifiedNativeAd for the given code ID. It
 * builds a slot with a small logo placed in the upper end corner, an image width taken from the
 * screen width in dp, a height of 340 and the requested ad count. It then hands the stored
 * callback to loadAd, which receives the results.
 */
package app.ad

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

/**
 * 信息流广告加载器（使用穿山甲 SDK）
 *
 * @param activity 当前页面的 Activity，用于创建广告上下文和尺寸转换
 * @param loadCallback 广告加载回调
 */
class NativeAdLoader(
    activity: Activity,
    loadCallback: NativeAdLoadCallback
) {
    /* 穿山甲信息流广告对象 */
    var nativeAd: GMUnifiedNativeAd? = null
    /* 广告位 ID */
    var codeId: String? = null
    /* 所属 Activity */
    var activity: Activity? = null
    /* 加载回调（SDK 自带接口类型） */
    var loadCallback: GMNativeAdLoadCallback? = null

    /**
     * Runs before the later property initializers, so activity and loadCallback are set before
     * configCallback is built with this instance.
     */
    init {
        this.activity = activity
        this.loadCallback = loadCallback
    }

    var adStyle: Int = 1
    /* 配置加载完成后再加载广告 */
    val configCallback: NativeAdConfigCallback = NativeAdConfigCallback(this)

    /**
     * 加载原生/信息流广告
     *
     * @param count 加载广告数量
     * @param codeId 广告位 ID
     */
    fun loadNativeAds(
        count: Int,
        codeId: String?
    ) {
        // A new ad object replaces any earlier one on every call.
        nativeAd = GMUnifiedNativeAd(this.activity, codeId)

        // 构建 GDT 渠道的 logo 布局参数（右上角）
        val width: Int = UIUtils.dip2px(
            activity?.applicationContext, 40f
        )
        // Logo size is 40 by 13 dp converted to pixels. On a density of 3, for example, that gives
        // 120 by 39 px.
        val height: Int = UIUtils.dip2px(
            activity?.applicationContext, 13f
        )
        // TOP or END anchors the logo at the top edge and the end side, which is the right side in
        // left-to-right layouts.
        val layoutParams =
            FrameLayout.LayoutParams(
                width,
                height,
                Gravity.TOP or Gravity.END
            )

        // 构建信息流广告请求参数
        val gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(layoutParams).build()
        var builder: GMAdSlotNative.Builder = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(gdtOption)
            .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
            .setAdStyleType(1)

        // The screen width in dp is truncated by toInt, so 392.7 dp becomes 392.
        var gmAdSlotNative = builder.setImageAdSize(
            UIUtils.getScreenWidthDp(activity?.applicationContext).toInt(),
            340
        )
            .setAdCount(count)
            .setBidNotify(true)
            .build() //将builder构建玩称为GMAdSlotNative对象。

        //加载广告。
        nativeAd?.loadAd(gmAdSlotNative, loadCallback)
    }
}
