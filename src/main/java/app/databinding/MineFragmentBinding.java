/*
 * Binds the "mine" page layout to a MineFragment, so that three FrameLayout rows (user agreement,
 * privacy policy, feedback) get click listeners that open screens through the fragment.
 * setUserInfo stores the fragment, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock. If either bit was set,
 * it points the three reused listeners at the current fragment and attaches them, or attaches null
 * when no fragment is set. The included top bar is wrapped in its own TopBarBinding and handed to
 * the base class with the head image.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import app.lecomics.fragment.MineFragment;

import com.example.lecomics.ui.activity.FeedbackActivity;
import com.example.lecomics.ui.activity.WebViewHelpActivity;

import uni.UNI5F11C2F.R;

public final class MineFragmentBinding extends MineFragmentBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.include_mine_top, 4);
        viewIds.put(R.id.ll_mine_person_info, 5);
        viewIds.put(R.id.iv_mine_head_img, 6);
        viewIds.put(R.id.tv_mine_name, 7);
        viewIds.put(R.id.fl_mine_ad, 8);
    }
    public long dirtyFlags = -1;

    public MineFragmentBinding.UserAgreementListener userAgreementListener;

    public MineFragmentBinding.PrivacyPolicyListener privacyListener;

    public MineFragmentBinding.FeedbackListener feedbackListener;

    @NonNull
    public final FrameLayout feedbackItem;

    @NonNull
    public final FrameLayout privacyItem;

    @NonNull
    public final FrameLayout userAgreementItem;

    public MineFragmentBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Nine slots: slots 4 to 8 come from the ids in viewIds, while slots 0 to 3 (the root
        // layout and the three rows) are not keyed there and are filled by mapBindings from their
        // binding tags.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private MineFragmentBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // The include may be absent from the inflated view, in which case the base gets null
        // instead of a TopBarBinding.
        super(bindingComponent, root, bindings[4] != null ? TopBarBinding.bind((View) bindings[4]) : null, (ImageView) bindings[6]);
        FrameLayout adLayout = (FrameLayout) bindings[8];
        LinearLayout personInfoLayout = (LinearLayout) bindings[5];
        TextView nameView = (TextView) bindings[7];
        ((LinearLayout) bindings[0]).setTag(null);
        this.userAgreementItem = (FrameLayout) bindings[1];
        this.userAgreementItem.setTag(null);
        this.privacyItem = (FrameLayout) bindings[2];
        this.privacyItem.setTag(null);
        this.feedbackItem = (FrameLayout) bindings[3];
        this.feedbackItem.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x2, so the first pass runs and, with no fragment set yet, puts
        // null listeners on the rows.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; any other id returns false, so the caller knows it was not
        // taken.
        if (1 == variableId) {
            setUserInfo((MineFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setUserInfo(@Nullable final MineFragment userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed; OR-ing keeps a pending 0x2 from
            // invalidateAll.
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) tells callbacks registered on this binding that variable 1
        // changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setUserInfo call made
            // during the pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MineFragment userInfo = this.userInfo;
        MineFragmentBinding.UserAgreementListener androidViewViewOnClickListenerMUserInfoOnUserAgreementItemClickAndroidViewViewOnClickListener = null;
        MineFragmentBinding.PrivacyPolicyListener androidViewViewOnClickListenerMUserInfoOnPrivacyItemClickAndroidViewViewOnClickListener = null;
        MineFragmentBinding.FeedbackListener androidViewViewOnClickListenerMUserInfoOnFeedbackItemClickAndroidViewViewOnClickListener = null;

        // Example: after setUserInfo(f) the flags are 0x1, so 0x1 & 0x3 is nonzero and f is set.
        // Each listener is then created once, reused on later passes and given f as its target.
        if ((dirtyFlags & 0x3L) != 0 && userInfo != null) {
                if (userAgreementListener == null) {
                    userAgreementListener = new UserAgreementListener();
                }
                userAgreementListener.value = userInfo;
                androidViewViewOnClickListenerMUserInfoOnUserAgreementItemClickAndroidViewViewOnClickListener = userAgreementListener;

                if (feedbackListener == null) {
                    feedbackListener = new FeedbackListener();
                }
                feedbackListener.value = userInfo;
                androidViewViewOnClickListenerMUserInfoOnFeedbackItemClickAndroidViewViewOnClickListener = feedbackListener;

                if (privacyListener == null) {
                    privacyListener = new PrivacyPolicyListener();
                }
                privacyListener.value = userInfo;
                androidViewViewOnClickListenerMUserInfoOnPrivacyItemClickAndroidViewViewOnClickListener = privacyListener;
        }
        // When userInfo is null the locals stay null, so this clears any listeners set by an
        // earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.userAgreementItem.setOnClickListener(androidViewViewOnClickListenerMUserInfoOnUserAgreementItemClickAndroidViewViewOnClickListener);
            this.privacyItem.setOnClickListener(androidViewViewOnClickListenerMUserInfoOnPrivacyItemClickAndroidViewViewOnClickListener);
            this.feedbackItem.setOnClickListener(androidViewViewOnClickListenerMUserInfoOnFeedbackItemClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Opens WebViewHelpActivity with a "title" extra taken from the user agreement string and a
     * "url" extra; value is set in executeBindings before the listener is attached.
     */
    public static final class UserAgreementListener implements android.view.View.OnClickListener {
        public MineFragment value;

        @Override
        public final void onClick(final View view) {
            Fragment fragment = this.value;
            Intent intent = new Intent(fragment.getContext(), WebViewHelpActivity.class);
            intent.putExtra("title", fragment.getString(R.string.user_agreement));
            intent.putExtra("url", "https://www.policy-host.example/u.html");
            fragment.startActivity(intent);
        }
    }
    /**
     * Works like UserAgreementListener, but with the privacy policy title and its own url.
     */
    public static final class PrivacyPolicyListener implements android.view.View.OnClickListener {
        public MineFragment value;

        @Override
        public final void onClick(final View view) {
            Fragment fragment = this.value;
            Intent intent = new Intent(fragment.getContext(), WebViewHelpActivity.class);
            intent.putExtra("title", fragment.getString(R.string.privacy_policy));
            intent.putExtra("url", "https://www.policy-host.example/le.html");
            fragment.startActivity(intent);
        }
    }
    /**
     * Starts FeedbackActivity with no extras, using the fragment's context.
     */
    public static final class FeedbackListener implements android.view.View.OnClickListener {
        public MineFragment value;

        @Override
        public final void onClick(final View view) {
            Fragment fragment = this.value;
            fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
        }
    }
}
