/*
 * Connects the book-detail layout to a BookInfoActivity. The constructor maps the layout's views
 * into a 15-slot array, passes fourteen of them to the parent binding and invalidates. setActivity
 * stores the activity, sets a dirty bit and requests a rebind. executeBindings then reads and
 * clears mDirtyFlags while holding the binding's lock. When anything was dirty, it points the
 * back, collect and read buttons at cached listeners that forward clicks to the activity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lecomics.ui.activity.BookInfoActivity;
import com.google.android.material.appbar.AppBarLayout;

import uni.UNI5F11C2F.R;

public final class BookInfoBinding extends ActivityBookInfoBinding {


    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slots 0 to 3 are
     * not listed here, so mapBindings fills them from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // listeners, reused between bindings
    @Nullable
    public CollectClickListener collectClickListener;
    @Nullable
    public ReadClickListener readClickListener;
    @Nullable
    public BackClickListener backClickListener;

    /**
     * Bit 1 marks a changed activity and bit 2 a full invalidation. Starting at -1 sets every bit
     * until the constructor's invalidateAll replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.app_bar_book_info, 4);
        sViewsWithIds.put(R.id.iv_book_info_book_cover, 5);
        sViewsWithIds.put(R.id.fl_book_info_book_ad, 6);
        sViewsWithIds.put(R.id.iv_book_info_book_desc_fold, 7);
        sViewsWithIds.put(R.id.tv_book_info_book_desc, 8);
        sViewsWithIds.put(R.id.iv_book_info_author_head_img, 9);
        sViewsWithIds.put(R.id.tv_book_info_author_name, 10);
        sViewsWithIds.put(R.id.tv_book_info_chapter_status, 11);
        sViewsWithIds.put(R.id.rv_book_info_chapter, 12);
        sViewsWithIds.put(R.id.tv_book_info_chapter_order, 13);
        sViewsWithIds.put(R.id.fl_book_info_top, 14);
    }

    public BookInfoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private BookInfoBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
        super(bindingComponent, root,
                (AppBarLayout) mappedViews[4],
                (FrameLayout) mappedViews[6],
                (FrameLayout) mappedViews[14],
                (ImageView) mappedViews[9],
                (ImageView) mappedViews[3],
                (ImageView) mappedViews[5],
                (ImageView) mappedViews[7],
                (RecyclerView) mappedViews[12],
                (TextView) mappedViews[1],
                (TextView) mappedViews[10],
                (TextView) mappedViews[8],
                (TextView) mappedViews[13],
                (TextView) mappedViews[11],
                (TextView) mappedViews[2]
        );
        backButton.setTag(null);

        final FrameLayout main = (FrameLayout) mappedViews[0];
        main.setTag(null);

        collectButton.setTag(null);
        readButton.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so the first pass runs the listener step, which attaches null
        // listeners until an activity is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending activity bit is replaced. The value 2
            // still passes the mask 3 in executeBindings, so the listeners are rebound either way.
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
        // 1 is the activity's variable id. Any other id returns false, telling the caller this
        // binding does not hold that variable.
        if (1 == variableId) {
            setActivity((BookInfoActivity) variableObj);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setActivity(@Nullable BookInfoActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // OR keeps a pending full invalidation: after invalidateAll this gives 2 | 1 = 3.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock. A setActivity that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        final BookInfoActivity activity = this.activity;
        BackClickListener backListener = null;
        CollectClickListener collectListener;
        ReadClickListener readListener;
        // Either bit triggers listener rebinding: 1 & 3 = 1, 2 & 3 = 2 and 3 & 3 = 3. Only 0 skips
        // it.
        final long dirtyFlagsLocal1 = dirtyFlags & 3L;

        // Listeners are only bound while an activity is set; otherwise they are cleared.
        if (dirtyFlagsLocal1 != 0L && activity != null) {
            // Each listener is created once and kept in its field. Later passes only retarget its
            // value at the current activity.
            collectListener = collectClickListener;
            if (collectListener == null) {
                collectListener = new CollectClickListener();
                collectClickListener = collectListener;
            }
            collectListener.value = activity;
            readListener = readClickListener;
            if (readListener == null) {
                readListener = new ReadClickListener();
                readClickListener = readListener;
            }
            readListener.value = activity;
            backListener = backClickListener;
            if (backListener == null) {
                backListener = new BackClickListener();
                backClickListener = backListener;
            }
            backListener.value = activity;
        }
        else {
            collectListener = null;
            readListener = null;
        }
        // When nothing was dirty, the buttons keep the listeners they already have.
        if (dirtyFlagsLocal1 != 0L) {
            backButton.setOnClickListener(backListener);
            collectButton.setOnClickListener(collectListener);
            readButton.setOnClickListener(readListener);
        }

    }

    /**
     * Forwards a click to collectOrCancelCollect on the activity that executeBindings assigned
     * before attaching this listener.
     */
    public static final class CollectClickListener implements View.OnClickListener {
        public BookInfoActivity value;

        @Override
        public final void onClick(View view) {
            this.value.collectOrCancelCollect(view);
        }
    }

    public static final class ReadClickListener implements View.OnClickListener {
        public BookInfoActivity value;

        @Override
        public final void onClick(View view) {
            this.value.startRead(view);
        }
    }

    public static final class BackClickListener implements View.OnClickListener {
        public BookInfoActivity value;

        @Override
        public final void onClick(View view) {
            this.value.goBack(view);
        }
    }

}
