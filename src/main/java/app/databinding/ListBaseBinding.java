/*
 * Base binding that exposes a RecyclerView, stored as list from the rvUpdate argument, together
 * with the included top bar's binding. It observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {


    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TopBarBinding includeTop;


    public ListBaseBinding(Object bindingComponent, View root, TopBarBinding includeTop, RecyclerView rvUpdate) {
        super(bindingComponent, root, 0);
        this.includeTop = includeTop;
        this.list = rvUpdate;


    }


}
