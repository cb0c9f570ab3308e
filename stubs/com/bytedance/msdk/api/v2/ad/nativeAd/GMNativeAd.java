// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): one native ad rendered as an express view; the local ad has no
// dislike menu and no video.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMNativeAd {
    private final Activity activity;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;
    private GMVideoListener videoListener;
    private View expressView;

    public GMNativeAd(Activity activity) {
        this.activity = activity;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(GMVideoListener listener) {
        this.videoListener = listener;
    }

    /** Renders the ad's view on the main looper; it fills the width (-1) and wraps its height (-2). */
    public void render() {
        GMMediationAdSdk.post(() -> {
            expressView = GMMediationAdSdk.adView(activity);
            // Render and show are reported together, before the view is placed anywhere; the real
            // SDK reports onAdShow when the ad is exposed on screen.
            listener.onRenderSuccess(-1f, -2f);
            listener.onAdShow();
        }, 0);
    }

    public View getExpressView() {
        return expressView;
    }
}
