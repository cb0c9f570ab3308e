/*
 * Binds the splash layout, whose root ConstraintLayout is its only mapped view, so mapBindings
 * runs with one slot and no id map. setVariable accepts ids 1 to 3 but keeps only the error-reload
 * listener. Neither that nor setErrorReloadListener marks anything dirty, and executeBindings and
 * refresh bind nothing.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SplashBinding extends ErrorReloadBindingBase  {
    public long mDirtyFlags = -1L;

    public SplashBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit here; executeBindings clears it without reading
                // any variable.
                mDirtyFlags = 0x8L;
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
        // Ids 3 and 1 only cast the value, so a wrong type throws ClassCastException but nothing
        // is stored; id 2 stores the listener in the base field.
        if (3 == variableId) {
            // only type-checked, not kept
            com.example.lecomics.widget.RequestStatusCode requestStatusCode = (com.example.lecomics.widget.RequestStatusCode) variable;
        }
        else if (1 == variableId) {
            // only type-checked, not kept
            com.example.lecomics.SplashActivity splashActivity = (com.example.lecomics.SplashActivity) variable;
        }
        else if (2 == variableId) {
            this.mErrorReloadListener = (com.example.lecomics.listener.OnErrorReloadListener) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setErrorReloadListener(@Nullable com.example.lecomics.listener.OnErrorReloadListener errorReloadListener) {
        // Stores the listener directly, with no dirty bit or notifyPropertyChanged, so no rebind
        // is scheduled.
        this.mErrorReloadListener = errorReloadListener;
    }

    @Override
    public final void refresh() {}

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
