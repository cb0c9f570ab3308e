// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): AdMob native options of a request (none are set by the app).
package com.bytedance.msdk.api.v2.slot;

public class GMAdmobNativeAdOptions {
}
