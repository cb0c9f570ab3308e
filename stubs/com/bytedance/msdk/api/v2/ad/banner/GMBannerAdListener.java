// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): events of a shown banner.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
