// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): the user's answer to an ad's dislike menu.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onShow();

    void onCancel();

    void onRefuse();
}
