/*
 * Binds the main navigation layout. mapBindings fills two slots, the root and the bottom
 * navigation view, which goes to NavBindingBase as navView. No variables are bound, so the dirty
 * flag only marks whether a pass is pending and executeBindings just clears it.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uni.UNI5F11C2F.R;

public final class MainNavBinding extends NavBindingBase  {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 1 receives the bottom navigation view found by this id.
        sViewsWithIds.put(R.id.nav_host_menu, 1);
    }

    public MainNavBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MainNavBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass is scheduled only after the root is tagged.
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
        // Reports success for every id without storing anything; nothing here reads a variable.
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
