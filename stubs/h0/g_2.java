// Stand-in for Glide's com.bumptech.glide.request.RequestOptions under its obfuscated name h0.g:
// a() is the no-argument options factory, centerCropTransform().
package h0;

import com.bumptech.glide.request.RequestOptions;

public final class g_2 {
    private g_2() {
    }

    public static RequestOptions a() {
        return RequestOptions.centerCropTransform();
    }
}
