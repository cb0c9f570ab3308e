/*
 * Binds a layout whose only mapped view is an ad FrameLayout. mapBindings fills two slots, the
 * root and that frame, and the frame goes to the container base. Variable id 1 is accepted but not
 * stored, so executeBindings has nothing to apply and only clears the dirty flag.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uni.UNI5F11C2F.R;

public final class ForegroundSplashAdBinding extends ContainerBaseBinding  {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Maps the ad frame's view id to slot 1 of the array mapBindings fills; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.fl_foreground_splash_ad, 1);
    }

    public ForegroundSplashAdBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ForegroundSplashAdBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Any non-zero value makes hasPendingBindings
                // report true until executeBindings runs.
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
        // Any other id returns false, which tells the caller this binding has no such variable.
        if (1 == variableId) {
            // the activity is only type-checked, not kept
            com.example.lecomics.ui.activity.ForegroundSplashAdActivity foregroundSplashAdActivity = (com.example.lecomics.ui.activity.ForegroundSplashAdActivity) variable;
        }
        else {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
