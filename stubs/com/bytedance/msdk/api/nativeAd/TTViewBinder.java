// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): the older view binder, with the ids of a three-image layout.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

public class TTViewBinder extends GMViewBinder {
    public int groupImage1Id;
    public int groupImage2Id;
    public int groupImage3Id;

    private TTViewBinder(int layoutId) {
        super(layoutId);
    }

    public static class Builder {
        private final TTViewBinder binder;

        public Builder(int layoutId) {
            binder = new TTViewBinder(layoutId);
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            binder.descriptionTextId = id;
            return this;
        }

        public Builder sourceId(int id) {
            binder.sourceId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            binder.mainImageId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            binder.logoLayoutId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public Builder groupImage1Id(int id) {
            binder.groupImage1Id = id;
            return this;
        }

        public Builder groupImage2Id(int id) {
            binder.groupImage2Id = id;
            return this;
        }

        public Builder groupImage3Id(int id) {
            binder.groupImage3Id = id;
            return this;
        }

        public TTViewBinder build() {
            return binder;
        }
    }
}
