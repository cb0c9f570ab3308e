/*
 * View binding for a loading layout. bind finds the single ImageView under the root and wraps
 * both, or throws naming the missing view's resource when it is absent.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding implements androidx.viewbinding.ViewBinding  {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.ImageView ivLoading;

    public LoadingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
    }

    @Override
    @NonNull
    public final android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = uni.UNI5F11C2F.R.id.iv_loading;
            android.widget.ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new LoadingBinding((android.widget.LinearLayout) rootView, ivLoading);
        }
        // Reached only by the break above, with id still set to iv_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
