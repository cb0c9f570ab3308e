// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): the Pangle network's request info.
package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public class PangleNetworkRequestInfo extends GMNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String rit) {
        super(appId, rit);
    }
}
