/*
 * Base binding for the reading-history layout. It holds the ad frame, edit bar, list, select-all
 * text, the included top bar's binding and a bindable fragment reference, and leaves setModel to
 * the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lecomics.fragment.ReadHistoryFragment;

public abstract class ReadHistoryBaseBinding extends ViewDataBinding {


    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView selectAllButton;
    @NonNull
    public final TopBarBinding topBar;
    /**
     * Set through setModel. The concrete binding reads it in executeBindings to target its click
     * listeners.
     */
    @Bindable
    public ReadHistoryFragment mModel;


    public ReadHistoryBaseBinding(Object bindingComponent, View root, FrameLayout adContainer, TopBarBinding includeTop, LinearLayout llReadHistoryEdit, RecyclerView rvReadHistory, TextView tvReadHistoryEditAll) {
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.topBar = includeTop;
        this.editLayout = llReadHistoryEdit;
        this.recyclerView = rvReadHistory;
        this.selectAllButton = tvReadHistoryEditAll;


    }

    public abstract void setModel(@Nullable ReadHistoryFragment model);

}
