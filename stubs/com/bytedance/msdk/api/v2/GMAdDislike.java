// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): an ad's dislike menu.
package com.bytedance.msdk.api.v2;

public interface GMAdDislike {
    void showDislikeDialog();
}
