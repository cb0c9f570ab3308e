// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a splash ad; each showAd puts the local ad into the container
// for GMMediationAdSdk.SHOW_MILLIS, then removes it and reports the dismissal (or reports a show failure, or a load
// timeout, as GMMediationAdSdk is set).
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

    /**
     * networkRequestInfo is ignored here; in the real SDK it names a fallback network to request
     * from.
     */
    public void loadAd(GMAdSlotSplash adSlot, GMNetworkRequestInfo networkRequestInfo, GMSplashAdLoadCallback callback) {
        if (GMMediationAdSdk.timingOut()) {
            GMMediationAdSdk.post(callback::onAdLoadTimeout, adSlot.timeOut);
            return;
        }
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
        GMSplashAdListener shownTo = listener;
        if (GMMediationAdSdk.showFail()) {
            // Reported a moment after the attempt to show.
            GMMediationAdSdk.post(() -> shownTo.onAdShowFail(new AdError(AdError.ERROR_CODE_SHOW_FAIL, "show failed")), 100);
            return;
        }
        View adView = GMMediationAdSdk.adView(container.getContext());
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GMMediationAdSdk.post(shownTo::onAdShow, 0);
        GMMediationAdSdk.post(() -> {
            // Dismissed only where it is still shown: a container cleared meanwhile has already let it go.
            if (adView.getParent() == container) {
                container.removeView(adView);
                shownTo.onAdDismiss();
            }
        }, GMMediationAdSdk.SHOW_MILLIS);
    }

    /**
     * Always NETWORK_LOCAL here; the real SDK returns the id of the network whose ad was loaded.
     */
    public int getAdNetworkPlatformId() {
        return NETWORK_LOCAL;
    }
}
