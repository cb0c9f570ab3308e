// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a native (in-feed) ad request's settings.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public GMAdSlotBaiduOption baiduOption;
    public GMAdSlotGDTOption gdtOption;
    public GMAdmobNativeAdOptions admobNativeAdOptions;
    public int adStyleType;
    public int width;
    public int height;
    public int adCount = 1;
    public boolean bidNotify;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            slot.baiduOption = option;
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return this;
        }

        public Builder setAdmobNativeAdOptions(GMAdmobNativeAdOptions options) {
            slot.admobNativeAdOptions = options;
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            slot.adStyleType = adStyleType;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
