/*
 * Abstract data-binding base holding the bottom navigation view, which MainNavBinding maps from
 * its layout and passes up as navView.
 */
package app.databinding;

import androidx.annotation.NonNull;

public abstract class NavBindingBase extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView navView;

    public NavBindingBase(Object _bindingComponent, android.view.View _root, com.google.android.material.bottomnavigation.BottomNavigationView navView
) {
        super(_bindingComponent, _root, 0);
        this.navView = navView;
    }
}
