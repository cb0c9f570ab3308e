// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): requests native (in-feed) ads; each filled ad is a local ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            AdError error = GMMediationAdSdk.requestError(adUnitId);
            if (error != null) {
                callback.onAdLoadedFail(error);
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            // Only adCount is read from the slot; size, style and network options go unused here,
            // unlike the real SDK.
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new GMNativeAd(activity));
            }
            callback.onAdLoaded(ads);
        }, 0);
    }
}
