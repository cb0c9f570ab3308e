/*
 * Binds the home page layout, whose root LinearLayout holds a top FrameLayout, a tab layout, a
 * search ImageView and a ViewPager2; the last three are passed up to HomeTabsBaseBinding. No
 * variables or expressions are bound, so executeBindings only clears the flags, and setVariable
 * reports success for any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import uni.UNI5F11C2F.R;

public final class HomepageBinding extends HomeTabsBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.fl_homepage_top, 1);
        viewIds.put(R.id.tl_tab_layout, 2);
        viewIds.put(R.id.iv_homepage_search, 3);
        viewIds.put(R.id.vp_homepage_pager, 4);
    }

    public HomepageBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Five slots: slot 0 is the root layout, and slots 1 to 4 follow the ids in viewIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private HomepageBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // The slots are reordered to match the base constructor's order of search icon, tab
        // layout, then pager.
        super(bindingComponent, root, (ImageView) bindings[3], (TabLayout) bindings[2], (ViewPager2) bindings[4]);
        FrameLayout topLayout = (FrameLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // dirtyFlags goes from -1 to 1 here; either value is nonzero, so hasPendingBindings
        // returns true until the scheduled executeBindings resets it to 0.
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
