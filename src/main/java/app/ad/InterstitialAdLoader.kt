/*
 * Builds and starts a full-screen interstitial request with the SDK. The constructor stores the
 * activity and an InterstitialLoadCallback, and loadInterstitialAd creates a GMInterstitialFullAd
 * for that activity and code ID. It then builds a slot with fixed options and passes the stored
 * callback to loadAd, so load results go through that callback rather than back to this class.
 */
package app.ad

import android.app.Activity
import app.base.BaseActivity
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import java.util.HashMap

/**
 * 插屏全屏广告加载器
 *
 * 使用说明：
 * - 调用 [loadInterstitialAd] 时传入广告位 ID（CodeId）。
 * - 构造时传入调用的 [activity] 与 [loadCallback] 回调。
 *
 * @param activity 当前页面的 BaseActivity（用于广告加载上下文）
 * @param loadCallback 广告加载回调
 */
class InterstitialAdLoader(
    activity: BaseActivity?,
    loadCallback: InterstitialLoadCallback
) {
    /* 穿山甲插屏（全屏）广告对象 */
    var interstitialAd: GMInterstitialFullAd? = null
    /* 广告位 ID */
    var codeId: String? = null
    /* 发起加载的 Activity */
    var activity: Activity? = null
    /* 广告加载结果回调 */
    var loadCallback: GMInterstitialFullAdLoadCallback? = null

    /**
     * Property initializers and init blocks run in declaration order, so activity and loadCallback
     * are already set when configCallback below is built with this instance.
     */
    init {
        this.activity = activity
        this.loadCallback = loadCallback
    }

    /* 配置加载完成后再加载广告 */
    val configCallback = InterstitialConfigCallback(this)

    /**
     * 加载插屏（全屏）广告
     *
     * @param codeId 广告位 ID（Code ID）
     */
    fun loadInterstitialAd(codeId: String?) {
        // Each call creates a new ad object and replaces the previous one, so only the latest
        // request stays referenced here.
        interstitialAd = GMInterstitialFullAd(this.activity, codeId)

        val gdtExtraParams: MutableMap<String, String?> = HashMap()
        gdtExtraParams["gdt"] = "gdt custom data"

        // 构建插屏广告请求参数
        val adSlot: GMAdSlotInterstitialFull =
            GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID("user123")
                .setCustomData(gdtExtraParams) // 自定义渠道透传参数
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3) // 奖励的数量
                .setOrientation(1) // 设置期望视频播放的方向
                .setBidNotify(true)
                .build()
        // The ad was assigned just above, so the safe call always reaches loadAd. A null
        // loadCallback would be passed through as it is.
        this.interstitialAd?.loadAd(adSlot, this.loadCallback)
    }
}
