// Stand-in for BRVAH's OnLoadMoreListener under its obfuscated name v0.f: a() is onLoadMore().
package v0;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public interface f_2 extends OnLoadMoreListener {
    void a();

    @Override
    default void onLoadMore() {
        a();
    }
}
