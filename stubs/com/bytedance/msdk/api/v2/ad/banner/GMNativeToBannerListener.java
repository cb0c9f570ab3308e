// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): builds a banner's view from a native ad; the SDK's own answer is none.
package com.bytedance.msdk.api.v2.ad.banner;

import android.view.View;

public class GMNativeToBannerListener {
    public View getGMBannerViewFromNativeAd(GMNativeAdInfo ad) {
        return null;
    }
}
