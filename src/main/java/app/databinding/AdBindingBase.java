/*
 * Abstract data-binding base that only holds the splash-advert FrameLayout, which subclasses such
 * as SplashAdvertBinding map from their layout and pass in.
 */
package app.databinding;

import androidx.annotation.NonNull;

public abstract class AdBindingBase extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.FrameLayout flSplashAdvert;

    public AdBindingBase(Object _bindingComponent, android.view.View _root, android.widget.FrameLayout flSplashAdvert
) {
        super(_bindingComponent, _root, 0);
        this.flSplashAdvert = flSplashAdvert;
    }
}
