/*
 * Binds the splash-advert layout. mapBindings fills two slots, the root and the advert frame,
 * which AdBindingBase keeps as flSplashAdvert. Variable id 1 is accepted but not stored, so
 * executeBindings only clears the dirty flag that invalidateAll sets to 0x2.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uni.UNI5F11C2F.R;

public final class SplashAdvertBinding extends AdBindingBase  {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fl_splash_advert, 1);
    }

    public SplashAdvertBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private SplashAdvertBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The advert frame comes from slot 1 by its id; if it is not found, the cast passes null
        // through.
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first pass.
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
            com.example.lecomics.ui.activity.SplashAdvertActivity splashAdvertActivity = (com.example.lecomics.ui.activity.SplashAdvertActivity) variable;
        }
        else {
            // Other ids return false, so the caller knows this binding lacks them.
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is all a pass does here, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
