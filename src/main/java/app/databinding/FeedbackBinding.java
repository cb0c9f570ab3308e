/*
 * Connects the feedback layout to a FeedbackActivity so that the submit button calls its submit
 * method. The constructor maps five view slots, binds the included top bar when it is present,
 * then invalidates. setActivity sets bit 1 of mDirtyFlags and requests a rebind. executeBindings
 * clears the flags under the lock and attaches a reused SubmitClickListener, or null when no
 * activity is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.lecomics.ui.activity.FeedbackActivity;

import uni.UNI5F11C2F.R;

public final class FeedbackBinding extends FeedbackBaseBinding {


    /**
     * Lists ids for the include (slot 2) and the two text fields (slots 3 and 4). Slots 0 and 1,
     * the root and the submit button, come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // listener, reused between bindings
    @Nullable
    public SubmitClickListener submitListener;

    /**
     * Bit 1 marks a new activity and bit 2 a full invalidation. The initial -1 is replaced by 2 in
     * the constructor.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final Button submitButton;

    static {
        sViewsWithIds.put(R.id.include_feedback_top, 2);
        sViewsWithIds.put(R.id.et_feedback_content, 3);
        sViewsWithIds.put(R.id.et_feedback_phone, 4);
    }

    public FeedbackBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] mappedViews) {
        // If the include is absent from the layout, the top bar binding is null rather than the
        // bind call failing.
        super(bindingComponent, root,
                mappedViews[2] != null ? TopBarBinding.bind((View) mappedViews[2]) : null
        );
        ((ConstraintLayout) mappedViews[0]).setTag(null);
        this.submitButton = (Button) mappedViews[1];
        submitButton.setTag(null);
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
        if (1 == variableId) {
            setActivity((FeedbackActivity) variableObj);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setActivity(@Nullable FeedbackActivity activity) {
        this.mActivity = activity;
        // OR keeps a pending full invalidation, so after invalidateAll the flags become 2 | 1 = 3.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means an activity set during this pass
            // schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SubmitClickListener activitySubmitClickListener = null;
        final FeedbackActivity activity = this.mActivity;
        // Mask 3 lets a new activity (1) or a full invalidation (2) reach the listener step.
        final long dirtyFlagsLocal1 = dirtyFlags & 3L;

        // The listener is only bound while an activity is set; otherwise it is cleared.
        if (dirtyFlagsLocal1 != 0L && activity != null) {
            activitySubmitClickListener = submitListener;
            if (activitySubmitClickListener == null) {
                activitySubmitClickListener = new SubmitClickListener();
                submitListener = activitySubmitClickListener;
            }
            activitySubmitClickListener.value = activity;
        }
        // With no dirty bits, the button keeps its current listener untouched.
        if (dirtyFlagsLocal1 != 0L) {
            submitButton.setOnClickListener(activitySubmitClickListener);
        }

    }

    /**
     * Calls submit on the activity that executeBindings assigned before putting this listener on
     * the button.
     */
    public static final class SubmitClickListener implements View.OnClickListener {
        public FeedbackActivity value;

        @Override
        public final void onClick(View view) {
            this.value.submit(view);
        }
    }

}
