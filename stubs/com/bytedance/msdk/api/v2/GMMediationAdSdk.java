// Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk, not served): a plain local ad
// service. Requests are answered on the main looper, filled with a local ad (a view labelled "Ad"),
// or answered with no fill when setNoFill(true) is set or the slot id is empty. setImageMode picks the image mode of the
// native ad that a banner slot with a native-to-banner listener is filled with; setVideoClosedEarly makes the viewer close
// each reward video before its end; setTimingOut leaves splash requests unanswered past their timeout and setShowFail
// makes each splash ad fail to show.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    /** How long a full-screen ad (splash, interstitial, reward video) stays before it closes. */
    public static final long SHOW_MILLIS = 3000L;

    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();
    private static boolean configLoaded;
    private static boolean noFill;
    private static int imageMode = 3;
    private static boolean videoClosedEarly;
    private static boolean timingOut;
    private static boolean showFail;

    private GMMediationAdSdk() {
    }

    /** Starts the SDK: the mediation config is ready on the main looper, then the registered config callbacks run. */
    public static void initialize(Context context) {
        post(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> callbacks = new ArrayList<>(configCallbacks);
            configCallbacks.clear();
            for (GMSettingConfigCallback callback : callbacks) {
                callback.configLoad();
            }
        }, 0);
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }

    /** true: every following request is answered with no fill; false (the default): filled with a local ad. */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    /** The image mode of the native ads that fill banner slots: 2 small, 3 large (the default), 4 group, 5 and 15 video, 16 vertical. */
    public static void setImageMode(int mode) {
        imageMode = mode;
    }

    public static int imageMode() {
        return imageMode;
    }

    /** true: the viewer closes each reward video before its end; false (the default): it plays to the end. */
    public static void setVideoClosedEarly(boolean value) {
        videoClosedEarly = value;
    }

    public static boolean videoClosedEarly() {
        return videoClosedEarly;
    }

    /** true: no splash request is answered within its slot's timeout; false (the default): each is answered at once. */
    public static void setTimingOut(boolean value) {
        timingOut = value;
    }

    public static boolean timingOut() {
        return timingOut;
    }

    /** true: each loaded splash ad fails to show; false (the default): it shows. */
    public static void setShowFail(boolean value) {
        showFail = value;
    }

    public static boolean showFail() {
        return showFail;
    }

    /** The error a request for slot codeId is answered with, or null when it is filled. */
    public static AdError requestError(String codeId) {
        if (codeId == null || codeId.isEmpty()) {
            return new AdError(AdError.ERROR_CODE_INVALID_SLOT, "empty ad slot id");
        }
        return noFill ? new AdError(AdError.ERROR_CODE_NO_FILL, "no fill") : null;
    }

    /** Runs the answer on the main looper after delayMillis. */
    public static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** The local ad's view: a visible "Ad" label. */
    public static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
