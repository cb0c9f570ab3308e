// Stand-in for Glide's RequestOptions factory under the name UpdateAdapter imports: the same options
// as h0.g_2.a().
package options;

import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions {
    private GlideRequestOptions() {
    }

    public static RequestOptions options() {
        return h0.g_2.a();
    }
}
