// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): the ad network asked directly when the mediation config is not ready.
package com.bytedance.msdk.api.v2;

public abstract class GMNetworkRequestInfo {
    public final String appId;
    public final String adNetworkSlotId;

    protected GMNetworkRequestInfo(String appId, String adNetworkSlotId) {
        this.appId = appId;
        this.adNetworkSlotId = adNetworkSlotId;
    }
}
