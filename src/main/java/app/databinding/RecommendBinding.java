/*
 * Binds the recommendation layout, whose root is a NestedScrollView, and has no variables. The
 * constructor maps five slots, passes the banner, notice row, notice text and book list to the
 * parent, clears the root's binding tag and invalidates. executeBindings then only resets the
 * single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import uni.UNI5F11C2F.R;

public final class RecommendBinding extends RecommendNoticeBaseBinding {


    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, is the only slot left to binding-tag lookup; every other view is found
        // by id.
        sViewsWithIds.put(R.id.ll_recommend_notice, 1);
        sViewsWithIds.put(R.id.tv_recommend_notice, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.rv_recommend_book, 4);
    }

    public RecommendBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecommendBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
        super(bindingComponent, root,
                (Banner) mappedViews[3],
                (LinearLayout) mappedViews[1],
                (RecyclerView) mappedViews[4],
                (TextView) mappedViews[2]
        );
        final NestedScrollView main = (NestedScrollView) mappedViews[0];
        main.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object objectObj, int fieldId) {
        return false;

    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableObj) {
        // Reports every variable id as set without storing it; executeBindings reads no variables.
        return true;

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
