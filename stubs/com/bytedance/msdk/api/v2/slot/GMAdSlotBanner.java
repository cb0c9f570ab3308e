// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a banner request's settings (the local banner needs none).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {
    public static class Builder {
        public GMAdSlotBanner build() {
            return new GMAdSlotBanner();
        }
    }
}
