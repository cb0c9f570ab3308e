/*
 * Plain view binding for a dialog layout with a title, a body text and two button texts. bind
 * looks up each child under the given root and, if all are present, wraps them with the root. A
 * missing child ends the lookup with an exception naming that view's resource.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class DialogContentBinding implements androidx.viewbinding.ViewBinding  {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvDialogContent;

    @NonNull
    public final android.widget.TextView tvDialogLeft;

    @NonNull
    public final android.widget.TextView tvDialogRight;

    @NonNull
    public final android.widget.TextView tvDialogTitle;

    public DialogContentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvDialogContent,
            @NonNull android.widget.TextView tvDialogLeft, @NonNull android.widget.TextView tvDialogRight,
            @NonNull android.widget.TextView tvDialogTitle) {
        this.rootView = rootView;
        this.tvDialogContent = tvDialogContent;
        this.tvDialogLeft = tvDialogLeft;
        this.tvDialogRight = tvDialogRight;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContentBinding bind(@NonNull android.view.View rootView) {
        int id;
        // Each lookup first stores its id in id, so when a check breaks out of this block, id
        // still holds the missing view's id. For example, if tv_dialog_left is absent, the lookups
        // stop there and the message names that resource.
        missingId: {
            id = uni.UNI5F11C2F.R.id.tv_dialog_content;
            android.widget.TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogContent == null) {
                break missingId;
            }

            id = uni.UNI5F11C2F.R.id.tv_dialog_left;
            android.widget.TextView tvDialogLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogLeft == null) {
                break missingId;
            }

            id = uni.UNI5F11C2F.R.id.tv_dialog_right;
            android.widget.TextView tvDialogRight = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogRight == null) {
                break missingId;
            }

            id = uni.UNI5F11C2F.R.id.tv_dialog_title;
            android.widget.TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new DialogContentBinding((android.widget.LinearLayout) rootView, tvDialogContent,
                    tvDialogLeft, tvDialogRight, tvDialogTitle);
        }
        // Only reached after a break; getResourceName turns the id into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
