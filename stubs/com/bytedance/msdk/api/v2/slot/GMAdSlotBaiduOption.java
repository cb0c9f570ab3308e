// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): Baidu network options of a request (none are set by the app).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
