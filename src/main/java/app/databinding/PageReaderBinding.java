/*
 * Binds the page-reader layout. mapBindings fills four slots, and the constructor passes the ad
 * frame, the included top bar and the image RecyclerView up to PageReaderBindingBase in that
 * order. Variable id 1 is accepted but not stored, refreshList does nothing, and executeBindings
 * only clears the dirty flag that invalidateAll sets to 0x2.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uni.UNI5F11C2F.R;

public final class PageReaderBinding extends PageReaderBindingBase  {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slots: 1 is the included top bar, 2 the image list and 3 the ad frame; slot 0 is the
        // root LinearLayout.
        sViewsWithIds.put(R.id.include_page_reader_top, 1);
        sViewsWithIds.put(R.id.rv_page_read_img_list, 2);
        sViewsWithIds.put(R.id.fl_page_read_ad, 3);
    }

    public PageReaderBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PageReaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order matters: the base stores these as flAd, topBar and rvList. A missing
        // include leaves slot 1 null and so topBar null. A found include whose bar lacks a child
        // makes TopBarBinding.bind throw.
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[3]
            , bindings[1] != null ? TopBarBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // the activity is only type-checked, not kept
            com.example.lecomics.ui.activity.PageReaderActivity pageReaderActivity = (com.example.lecomics.ui.activity.PageReaderActivity) variable;
        }
        else {
            // False tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void refreshList() {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
