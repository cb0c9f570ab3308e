/*
 * Binds the search layout and wires its three click handlers to a SearchActivity. mapBindings
 * fills fourteen slots, and the constructor passes twelve views to SearchBindingBase.
 * setSearchActivity stores the activity, marks bit 0x1 dirty and schedules a rebind.
 * executeBindings then takes and clears the flags under the lock, points three reused listener
 * stubs at the current activity and attaches them to ivDelete, ivSearch and tvCancel. With no
 * activity set, those listeners are removed.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.lecomics.ui.activity.SearchActivity;

import uni.UNI5F11C2F.R;

public final class SearchBinding extends SearchBindingBase  {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // listeners
    @Nullable
    public CancelClickListener mSearchActivityCancelAndroidViewViewOnClickListener;
    @Nullable
    public DeleteClickListener mSearchActivityDeleteAndroidViewViewOnClickListener;
    @Nullable
    public BackClickListener mSearchActivityBackAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks searchActivity as changed and bit 0x2 marks a full invalidation; the initial
     * -1 is replaced in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        // Only views found by id are listed, from slot 4 up. Slots 1 to 3 (ivSearch, tvCancel,
        // ivDelete) are bound views, which mapBindings places by their binding tags rather than by
        // id.
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.et_search_word, 5);
        sViewsWithIds.put(R.id.fl_recommend_search, 6);
        sViewsWithIds.put(R.id.flex_recommend_search, 7);
        sViewsWithIds.put(R.id.fl_search_record, 8);
        sViewsWithIds.put(R.id.flex_search_record, 9);
        sViewsWithIds.put(R.id.fl_search_result, 10);
        sViewsWithIds.put(R.id.tv_search_result_size, 11);
        sViewsWithIds.put(R.id.rv_search_result, 12);
        sViewsWithIds.put(R.id.fl_search_ad, 13);
    }

    public SearchBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // the search row is only type-checked, not kept
        android.widget.LinearLayout llSearch = (android.widget.LinearLayout) bindings[4];
        // Clears the tags mapBindings read on the bound views and the root once their slots are
        // filled.
        this.ivDelete.setTag(null);
        this.ivSearch.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.tvCancel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, since executeBindings tests the mask 0x3, which covers both
                // bits, and then reapplies all listeners.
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
        if (1 == variableId) {
            // Id 1 goes through the setter, so the dirty bit and the rebind follow; a value of
            // another type throws ClassCastException here.
            setSearchActivity((com.example.lecomics.ui.activity.SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSearchActivity(@Nullable com.example.lecomics.ui.activity.SearchActivity searchActivity) {
        this.mSearchActivity = searchActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) informs property-change callbacks about variable id 1. The OR
        // above keeps any bit already pending; for example, 0x2 from the constructor becomes 0x3.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setSearchActivity call made during this
            // pass sets its bit again and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener searchActivityCancelAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener searchActivityDeleteAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener searchActivityBackAndroidViewViewOnClickListener = null;
        com.example.lecomics.ui.activity.SearchActivity searchActivity = mSearchActivity;

        if ((dirtyFlags & 0x3L) != 0) {
                // Each stub's value is set before the stub is handed out, so an attached stub
                // never calls through a null activity.
                if (searchActivity != null) {
                    // read searchActivity::cancel
                    if (mSearchActivityCancelAndroidViewViewOnClickListener == null) {
                        mSearchActivityCancelAndroidViewViewOnClickListener = new CancelClickListener();
                    }
                    mSearchActivityCancelAndroidViewViewOnClickListener.value = searchActivity;
                    searchActivityCancelAndroidViewViewOnClickListener = mSearchActivityCancelAndroidViewViewOnClickListener;
                    // read searchActivity::delete
                    if (mSearchActivityDeleteAndroidViewViewOnClickListener == null) {
                        mSearchActivityDeleteAndroidViewViewOnClickListener = new DeleteClickListener();
                    }
                    mSearchActivityDeleteAndroidViewViewOnClickListener.value = searchActivity;
                    searchActivityDeleteAndroidViewViewOnClickListener = mSearchActivityDeleteAndroidViewViewOnClickListener;
                    // read searchActivity::back
                    if (mSearchActivityBackAndroidViewViewOnClickListener == null) {
                        mSearchActivityBackAndroidViewViewOnClickListener = new BackClickListener();
                    }
                    mSearchActivityBackAndroidViewViewOnClickListener.value = searchActivity;
                    searchActivityBackAndroidViewViewOnClickListener = mSearchActivityBackAndroidViewViewOnClickListener;
                }
        }
        // Sets all three listeners together. If searchActivity was null the locals are still null,
        // so this removes any listeners left from an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivDelete.setOnClickListener(searchActivityDeleteAndroidViewViewOnClickListener);
            this.ivSearch.setOnClickListener(searchActivityBackAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(searchActivityCancelAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static final class CancelClickListener implements android.view.View.OnClickListener{
        /**
         * The activity this stub forwards clicks to, replaced on each binding pass; onClick calls
         * cancel(view) with the clicked view.
         */
        public SearchActivity value;
        @Override
        public final void onClick(android.view.View view) {
            this.value.cancel(view); 
        }
    }
    /**
     * Same pattern as the cancel stub, forwarding the click to delete(view).
     */
    public static final class DeleteClickListener implements android.view.View.OnClickListener{
        public SearchActivity value;
        @Override
        public final void onClick(android.view.View view) {
            this.value.delete(view); 
        }
    }
    /**
     * Same pattern again, forwarding to back(view).
     */
    public static final class BackClickListener implements android.view.View.OnClickListener{
        public SearchActivity value;
        @Override
        public final void onClick(android.view.View view) {
            this.value.back(view); 
        }
    }
}
