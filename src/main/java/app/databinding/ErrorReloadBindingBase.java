/*
 * Abstract data-binding base exposing a bindable error-reload listener field. Subclasses supply
 * the setter and refresh, and SplashBinding implements both, with refresh doing nothing.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.example.lecomics.listener.OnErrorReloadListener;

public abstract class ErrorReloadBindingBase extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    public OnErrorReloadListener mErrorReloadListener;

    public ErrorReloadBindingBase(Object _bindingComponent, android.view.View _root
) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setErrorReloadListener(@Nullable OnErrorReloadListener errorReloadListener);

    public abstract void refresh();

}
