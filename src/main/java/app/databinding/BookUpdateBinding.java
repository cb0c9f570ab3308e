/*
 * Binds the book-update layout. mapBindings fills four slots from the view tree, and the
 * constructor hands the included top bar and the list to its base. The binding methods only track
 * a dirty flag, since this layout binds no variables or expressions.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uni.UNI5F11C2F.R;

public final class BookUpdateBinding extends ListBaseBinding  {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to zero.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.include_update_top, 1);
        sViewsWithIds.put(R.id.rv_update, 2);
        sViewsWithIds.put(R.id.fl_book_update_ad, 3);
    }

    public BookUpdateBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private BookUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 is the included top bar's root. It is wrapped with TopBarBinding.bind, which
        // throws if that bar lacks a required child, and it stays null if the include was not
        // found.
        super(bindingComponent, root
            , bindings[1] != null ? TopBarBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // the ad container is only type-checked, not kept
        android.widget.FrameLayout flBookUpdateAd = (android.widget.FrameLayout) bindings[3];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found from the view later; invalidateAll
        // then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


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
