/*
 * View binding for a top bar with a back icon, a more container and a title. bind looks each one
 * up under the given root, in that order, and wraps them with the ConstraintLayout root.
 * BookUpdateBinding and PageReaderBinding call it on their included bar.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class TopBarBinding implements androidx.viewbinding.ViewBinding  {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.LinearLayout llMore;

    @NonNull
    public final android.widget.TextView tvTitle;

    public TopBarBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.widget.ImageView ivBack, @NonNull android.widget.LinearLayout llMore,
            @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llMore = llMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBarBinding bind(@NonNull android.view.View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view. For
        // example, with the back icon present but no more container, the message names
        // ll_activity_top_more.
        missingId: {
            id = uni.UNI5F11C2F.R.id.iv_activity_top_back;
            android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = uni.UNI5F11C2F.R.id.ll_activity_top_more;
            android.widget.LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = uni.UNI5F11C2F.R.id.tv_activity_top_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout makes this cast throw
            // ClassCastException.
            return new TopBarBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    ivBack, llMore, tvTitle);
        }
        // The NullPointerException message carries the full resource name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
