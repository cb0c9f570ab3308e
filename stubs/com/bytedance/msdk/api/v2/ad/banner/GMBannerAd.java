// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a banner ad. With a native-to-banner listener the slot
// fills with a local native ad (GMMediationAdSdk.imageMode, no images) and the listener's view is the banner view; without
// one, or when it builds none, the local ad's view is.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import java.util.ArrayList;
import java.util.List;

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

    /** Builds the banner's view from the native ad that the slot fills with. */
    public void setNativeToBannerListener(GMNativeToBannerListener listener) {
        this.nativeToBannerListener = listener;
    }

    /**
     * adSlot is ignored in this stub, so its size and other settings change nothing, unlike
     * GroMore, which requests the ad with them. The answer also comes on the next turn of the main
     * looper, with no network round trip.
     */
    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            AdError error = GMMediationAdSdk.requestError(adUnitId);
            if (error != null) {
                callback.onAdFailedToLoad(error);
                return;
            }
            bannerView = nativeToBannerListener == null ? null : nativeToBannerListener.getGMBannerViewFromNativeAd(new NativeAd());
            if (bannerView == null) {
                bannerView = GMMediationAdSdk.adView(activity);
            }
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

    /** The local native ad: its texts name the slot; it has no dislike menu, icon or images, and opens a landing page. */
    private class NativeAd implements GMNativeAdInfo {
        @Override
        public boolean hasDislike() {
            return false;
        }

        @Override
        public GMAdDislike getDislikeDialog(Activity activity) {
            return null;
        }

        /** A tap on any of the registered views is the ad's click. */
        @Override
        public void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder viewBinder) {
            List<View> views = new ArrayList<>(clickViews);
            views.addAll(creativeViews);
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    });
                }
            }
        }

        @Override
        public String getTitle() {
            return "Ad " + adUnitId;
        }

        @Override
        public String getDescription() {
            return "The local ad of slot " + adUnitId;
        }

        @Override
        public String getSource() {
            return adUnitId;
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        /** 3: a landing page. */
        @Override
        public int getInteractionType() {
            return 3;
        }

        @Override
        public String getActionText() {
            return null;
        }

        @Override
        public int getAdImageMode() {
            return GMMediationAdSdk.imageMode();
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public List<String> getImageList() {
            return null;
        }
    }

    public void destroy() {
        if (bannerView != null) {
            UIUtils.removeFromParent(bannerView);
            bannerView = null;
        }
    }
}
