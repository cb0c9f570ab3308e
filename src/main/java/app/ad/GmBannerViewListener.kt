package app.ad

import android.view.View
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener

/**
 * 信息流广告转 Banner 的监听器。
 *
 * 说明：
 * - 直接使用父类 GMNativeToBannerListener 的实现。
 */
class GmBannerViewListener : GMNativeToBannerListener() {
    /**
     * 由信息流广告获取 Banner View，当前仅返回父类结果。
     */
    override fun getGMBannerViewFromNativeAd(ad: GMNativeAdInfo): View? {
        // Returns exactly the parent's result, which may be null, as the View? return type allows.
        return super.getGMBannerViewFromNativeAd(ad)
    }
}
