/*
 * Keeps the listeners and load callback given at construction and attaches them to a fresh
 * GMBannerAd on every load. The newest banner is read through getBannerAd for showing and released
 * through destroy. Call load first: getBannerAd returns null until then.
 */
package app.ad;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Banner 广告加载器（app.banner.AdBannerHolder 即此类）。
 * Kotlin callers read the banner both as bannerAd and as getBannerAd(), so this class is Java.
 */
public class BannerAdLoader {
    private final Activity activity;
    private final GMBannerAdLoadCallback loadCallback;
    private final GMBannerAdListener adListener;
    private final GMNativeToBannerListener nativeToBannerListener;
    /* 穿山甲 banner 广告对象 */
    private GMBannerAd bannerAd;

    public BannerAdLoader(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener adListener,
                          GMNativeToBannerListener nativeToBannerListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
        this.nativeToBannerListener = nativeToBannerListener;
    }

    /** Each call replaces the previous banner; the result arrives through loadCallback. */
    public void load(String adUnitId) {
        bannerAd = new GMBannerAd(activity, adUnitId);
        // The listeners are attached before loadAd so that events from this load already reach
        // them.
        bannerAd.setAdBannerListener(adListener);
        bannerAd.setNativeToBannerListener(nativeToBannerListener);
        // An empty builder gives the slot its default settings.
        bannerAd.loadAd(new GMAdSlotBanner.Builder().build(), loadCallback);
    }

    public GMBannerAd getBannerAd() {
        return bannerAd;
    }

    public void destroy() {
        // The null check makes a destroy before the first load do nothing.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
