// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a full-screen interstitial; the local ad covers the activity for
// GMMediationAdSdk.SHOW_MILLIS, then closes.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        // Load and cache are reported together in one posted task, whereas the real SDK reports
        // the cached video only after it has downloaded.
        GMMediationAdSdk.post(() -> {
            AdError error = GMMediationAdSdk.requestError(adUnitId);
            if (error != null) {
                callback.onInterstitialFullLoadFail(error);
                return;
            }
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, 0);
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        View adView = GMMediationAdSdk.adView(activity);
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GMMediationAdSdk.post(() -> listener.onInterstitialFullShow(), 0);
        GMMediationAdSdk.post(() -> {
            UIUtils.removeFromParent(adView);
            listener.onInterstitialFullClosed();
        }, GMMediationAdSdk.SHOW_MILLIS);
    }
}
