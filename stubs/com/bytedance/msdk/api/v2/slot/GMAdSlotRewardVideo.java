// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a reward video request's settings (the local ad needs none).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {
    public static class Builder {
        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
