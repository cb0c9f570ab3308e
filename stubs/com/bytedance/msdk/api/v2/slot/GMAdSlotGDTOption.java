// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): GDT network options of a request.
package com.bytedance.msdk.api.v2.slot;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {
    public FrameLayout.LayoutParams nativeAdLogoParams;

    public static class Builder {
        private final GMAdSlotGDTOption option = new GMAdSlotGDTOption();

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            option.nativeAdLogoParams = params;
            return this;
        }

        public GMAdSlotGDTOption build() {
            return option;
        }
    }
}
