// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a reward video; the local ad covers the activity for
// GMMediationAdSdk.SHOW_MILLIS, completes with the reward verified, then closes; or, with GMMediationAdSdk.setVideoClosedEarly,
// is skipped and closes unrewarded.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private GMRewardedAdListener playAgainListener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        GMMediationAdSdk.post(() -> {
            AdError error = GMMediationAdSdk.requestError(adUnitId);
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            ready = true;
            // Load and cache come in one posted task; the real SDK reports onRewardVideoCached
            // once the video has downloaded.
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, 0);
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** Kept for the "watch again" offer, which the local ad does not make. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
        this.playAgainListener = listener;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        View adView = GMMediationAdSdk.adView(activity);
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GMMediationAdSdk.post(() -> listener.onRewardedAdShow(), 0);
        boolean closedEarly = GMMediationAdSdk.videoClosedEarly();
        GMMediationAdSdk.post(() -> {
            if (closedEarly) {
                listener.onSkippedVideo();
            } else {
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(true));
            }
            UIUtils.removeFromParent(adView);
            listener.onRewardedAdClosed();
        }, GMMediationAdSdk.SHOW_MILLIS);
    }
}
