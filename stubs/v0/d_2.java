// Stand-in for BRVAH's OnItemClickListener under its obfuscated name v0.d: b(...) is onItemClick(...).
package v0;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public interface d_2 extends OnItemClickListener {
    @SuppressWarnings("rawtypes")
    void b(BaseQuickAdapter adapter, View view, int position);

    @Override
    default void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        b(adapter, view, position);
    }
}
