/*
 * Base binding for the feedback layout. It holds the included top bar's binding and the bindable
 * activity field, and leaves setActivity to the concrete binding, which schedules the rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.lecomics.ui.activity.FeedbackActivity;

public abstract class FeedbackBaseBinding extends ViewDataBinding {


    @NonNull
    public final TopBarBinding topBar;
    @Bindable
    public FeedbackActivity mActivity;


    public FeedbackBaseBinding(Object bindingComponent, View root, TopBarBinding includeTop) {
        super(bindingComponent, root, 0);
        this.topBar = includeTop;


    }

    public abstract void setActivity(@Nullable FeedbackActivity activity);

}
