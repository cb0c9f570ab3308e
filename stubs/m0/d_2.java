// Stand-in for Glide's com.bumptech.glide.util.pool.StateVerifier, named m0.d in the app;
// a_2 stands in for its DefaultStateVerifier (m0.d$a), whose field a is isReleased: true while the
// object sits in a pool. Glide's own member is package-private, so this cannot hand on to it.
package m0;

public final class d_2 {
    private d_2() {
    }

    /**
     * Unlike Glide's DefaultStateVerifier, this class does not extend the outer class and has no
     * throwIfRecycled or setRecycled.
     */
    public static final class a_2 {
        public volatile boolean a;
    }
}
