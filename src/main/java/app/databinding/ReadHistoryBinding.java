/*
 * Connects the reading-history layout to a ReadHistoryFragment so that the delete and select-all
 * texts call into it. setModel stores the fragment, sets bit 1 of mDirtyFlags and requests a
 * rebind. executeBindings then clears the flags under the lock and attaches two cached listeners
 * pointing at the fragment. SelectAllClickListener does more than forward the click: it edits the
 * fragment's entries, selection list, button label and adapter directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.lecomics.fragment.ReadHistoryFragment;

import com.example.lecomics.model.ReadHistoryData;

import java.util.ArrayList;
import java.util.List;

import uni.UNI5F11C2F.R;

public final class ReadHistoryBinding extends ReadHistoryBaseBinding {


    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // listeners, reused between bindings
    @Nullable
    public SelectAllClickListener selectAllListener;
    @Nullable
    public DeleteClickListener deleteListener;

    /**
     * Bit 1 marks a new model and bit 2 a full invalidation.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final TextView deleteButton;

    static {
        // Slots 0 to 2 (the root, the select-all text and the delete text) are found by binding
        // tag rather than by id.
        sViewsWithIds.put(R.id.include_read_history_top, 3);
        sViewsWithIds.put(R.id.rv_read_history, 4);
        sViewsWithIds.put(R.id.ll_read_history_edit, 5);
        sViewsWithIds.put(R.id.fl_book_read_history_ad, 6);
    }

    public ReadHistoryBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ReadHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
        // The top bar binding is null when the include is missing from the layout.
        super(bindingComponent, root,
                (FrameLayout) mappedViews[6],
                mappedViews[3] != null ? TopBarBinding.bind((View) mappedViews[3]) : null,
                (LinearLayout) mappedViews[5],
                (RecyclerView) mappedViews[4],
                (TextView) mappedViews[1]
        );
        final LinearLayout main = (LinearLayout) mappedViews[0];
        main.setTag(null);
        this.deleteButton = (TextView) mappedViews[2];
        deleteButton.setTag(null);
        selectAllButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object objectObj, int fieldId) {
        return false;

    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variableObj) {
        boolean variableSet = true;
        // 1 is the model's variable id; any other id returns false.
        if (1 == variableId) {
            setModel((ReadHistoryFragment) variableObj);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable ReadHistoryFragment model) {
        this.mModel = model;
        synchronized (this) {
            // OR keeps a pending full invalidation: 2 | 1 = 3.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means a model set during this pass schedules
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final ReadHistoryFragment model = this.mModel;
        DeleteClickListener modelDeleteListener = null;
        SelectAllClickListener modelSelectAllListener;
        // A new model (1) or a full invalidation (2) both pass this mask of 3.
        final long dirtyFlagsLocal1 = dirtyFlags & 3L;

        // Listeners are only bound while a model is set; otherwise they are cleared.
        if (dirtyFlagsLocal1 != 0L && model != null) {
            modelSelectAllListener = selectAllListener;
            if (modelSelectAllListener == null) {
                modelSelectAllListener = new SelectAllClickListener();
                selectAllListener = modelSelectAllListener;
            }
            modelSelectAllListener.value = model;
            modelDeleteListener = deleteListener;
            if (modelDeleteListener == null) {
                modelDeleteListener = new DeleteClickListener();
                deleteListener = modelDeleteListener;
            }
            modelDeleteListener.value = model;
        }
        else {
            modelSelectAllListener = null;
        }
        // deleteButton gets the delete listener and selectAllButton gets the select-all listener. With
        // a null model, both get null and lose click handling.
        if (dirtyFlagsLocal1 != 0L) {
            deleteButton.setOnClickListener(modelDeleteListener);
            selectAllButton.setOnClickListener(modelSelectAllListener);
        }

    }

    /**
     * Calls delete on the fragment that executeBindings assigned before attaching this listener.
     */
    public static final class DeleteClickListener implements View.OnClickListener {
        public ReadHistoryFragment value;

        @Override
        public final void onClick(View view) {
            this.value.delete(view);
        }
    }

    public static final class SelectAllClickListener implements View.OnClickListener {
        public ReadHistoryFragment value;

        // Toggles between selecting and deselecting every history entry.
        @Override
        public final void onClick(View view) {
            final ReadHistoryFragment fragment = this.value;
            // isAllSelected chooses the branch, and each branch flips it, so repeated clicks
            // alternate between the two branches.
            if (!fragment.isAllSelected) {
                List<ReadHistoryData> historyList = fragment.historyList;
                for (ReadHistoryData data : historyList) {
                    data.setSelected(1);
                    // The selection list is created on first use inside the loop, so an empty
                    // history leaves it as it was.
                    if (fragment.selectedList == null) {
                        fragment.selectedList = new ArrayList<>();
                    }
                    List<ReadHistoryData> selectedList = fragment.selectedList;
                    if (selectedList != null) {
                        selectedList.add(data);
                    }
                }
                // The label switches to the cancel text; the else branch restores the all-select
                // text.
                fragment.binding.selectAllButton.setText(fragment.getString(R.string.cancel_all_select));
                fragment.isAllSelected = true;
            } else {
                List<ReadHistoryData> historyList = fragment.historyList;
                for (ReadHistoryData data : historyList) {
                    data.setSelected(0);
                    // Drops the selection list to null rather than emptying it; the next
                    // select-all recreates it.
                    fragment.selectedList = null;
                }
                fragment.binding.selectAllButton.setText(fragment.getString(R.string.all_select));
                fragment.isAllSelected = false;
            }
            // Redraws every row so that the new selected states show. This step is skipped while
            // the fragment has no adapter.
            RecyclerView.Adapter<?> adapter = fragment.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
