/*
 * Binds the ranking layout, which has no variables. The constructor maps three slots, passes the
 * RecyclerView in slot 1 to the parent and clears the root's tag. executeBindings only clears the
 * single dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import uni.UNI5F11C2F.R;

public final class RankBinding extends RecyclerBaseBinding {


    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rv_rank, 1);
        sViewsWithIds.put(R.id.fl_rank_ad, 2);
    }

    public RankBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RankBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
        super(bindingComponent, root,
                (RecyclerView) mappedViews[1]
        );
        final LinearLayout main = (LinearLayout) mappedViews[0];
        main.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables to track separately from a full
            // invalidation.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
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
        // Reports every variable id as set without storing the value; nothing in this binding
        // reads variables.
        return true;

    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind. Resetting the flag makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
