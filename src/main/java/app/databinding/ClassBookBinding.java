/*
 * Binds a layout whose root LinearLayout holds two RecyclerViews and a FrameLayout, and hands the
 * two lists to TwoRecyclerBaseBinding. The layout has no bound variables or expressions, so the
 * dirty-flag methods only track whether a rebind has been requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import uni.UNI5F11C2F.R;

public final class ClassBookBinding extends TwoRecyclerBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.rv_class_list, 1);
        viewIds.put(R.id.rv_class_book_list, 2);
        viewIds.put(R.id.fl_class_ad, 3);
    }

    public ClassBookBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // mapBindings returns an array of 4 slots: slot 0 holds the root layout, and slots 1 to 3
        // hold the views whose ids are keyed in viewIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ClassBookBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // The base class takes the book list before the class list, so slot 2 (rv_class_book_list)
        // goes first and slot 1 second.
        super(bindingComponent, root, (RecyclerView) bindings[2], (RecyclerView) bindings[1]);
        FrameLayout adLayout = (FrameLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a pass, so hasPendingBindings stays true until
        // executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
