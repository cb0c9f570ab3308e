// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a banner ad; the local ad's view is its banner view.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private GMNativeToBannerListener nativeToBannerListener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /** Kept for native ads shown as banners; the local ad brings its own view. */
    public void setNativeToBannerListener(GMNativeToBannerListener listener) {
        this.nativeToBannerListener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            AdError error = GMMediationAdSdk.requestError(adUnitId);
            if (error != null) {
                callback.onAdFailedToLoad(error);
                return;
            }
            bannerView = GMMediationAdSdk.adView(activity);
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            callback.onAdLoaded();
        }, 0);
    }

    public boolean isReady() {
        return bannerView != null;
    }

    public View getBannerView() {
        return bannerView;
    }

    /** The local banner neither refreshes nor plays video, so there is nothing to pause. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        if (bannerView != null) {
            UIUtils.removeFromParent(bannerView);
            bannerView = null;
        }
    }
}
