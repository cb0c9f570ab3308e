// Stand-in for Glide's com.bumptech.glide.load.engine.DiskCacheStrategy under its obfuscated name
// q.l: a = ALL.
package q;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class l_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;

    private l_2() {
    }
}
