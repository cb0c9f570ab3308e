// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a native ad's content, as handed to GMNativeToBannerListener.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public interface GMNativeAdInfo {
    boolean hasDislike();

    GMAdDislike getDislikeDialog(Activity activity);

    void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder viewBinder);

    String getTitle();

    String getDescription();

    String getSource();

    String getIconUrl();

    int getInteractionType();

    String getActionText();

    int getAdImageMode();

    String getImageUrl();

    List<String> getImageList();
}
