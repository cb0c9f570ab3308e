/*
 * Base binding for a layout that exposes a single FrameLayout container. The 0 passed to the
 * parent means it observes no data fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {


    @NonNull
    public final FrameLayout container;


    public ContainerBaseBinding(Object bindingComponent, View root, FrameLayout container) {
        super(bindingComponent, root, 0);
        this.container = container;


    }


}
