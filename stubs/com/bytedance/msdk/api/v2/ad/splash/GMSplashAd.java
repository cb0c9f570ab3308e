// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a splash ad; each showAd puts the local ad into the container
// for GMMediationAdSdk.SHOW_MILLIS, then removes it and reports the dismissal.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    /** No ad network: the local ad is the stand-in's own. */
    public static final int NETWORK_LOCAL = 0;

    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMNetworkRequestInfo networkRequestInfo, GMSplashAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            AdError error = GMMediationAdSdk.requestError(adUnitId);
            if (error != null) {
                callback.onSplashAdLoadFail(error);
            } else {
                callback.onSplashAdLoadSuccess();
            }
        }, 0);
    }

    public void showAd(ViewGroup container) {
        View adView = GMMediationAdSdk.adView(container.getContext());
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GMSplashAdListener shownTo = listener;
        GMMediationAdSdk.post(shownTo::onAdShow, 0);
        GMMediationAdSdk.post(() -> {
            // Dismissed only where it is still shown: a container cleared meanwhile has already let it go.
            if (adView.getParent() == container) {
                container.removeView(adView);
                shownTo.onAdDismiss();
            }
        }, GMMediationAdSdk.SHOW_MILLIS);
    }

    public int getAdNetworkPlatformId() {
        return NETWORK_LOCAL;
    }
}
