// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): playback events of a native ad's video.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface GMVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onProgressUpdate(long current, long duration);

    void onVideoError(AdError adError);
}
