/*
 * Click handler with two roles chosen by kind. 0 finishes a FeedbackActivity. Any other value
 * toggles password masking on the owner's f field and then calls q(). The owner is cast according
 * to kind, so it must be of the matching type.
 */
package app.async;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.example.lecomics.ui.activity.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordToggleListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public PasswordToggleListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.owner;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                feedbackActivity.finish();
                break;
            default:
                com.google.android.material.textfield.u_2 delegate = (com.google.android.material.textfield.u_2) this.owner;
                // When f is null nothing happens, not even q().
                if (delegate.f != null) {
                    // Saved before the transformation changes, because swapping it can move the
                    // cursor; -1 means no selection and is not restored.
                    int selection = delegate.f.getSelectionEnd();
                    boolean hasPasswordTransformation = delegate.f.getTransformationMethod() instanceof PasswordTransformationMethod;
                    // Masked text becomes plain with a null method; plain text gets the shared
                    // PasswordTransformationMethod instance.
                    if (hasPasswordTransformation) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        delegate.f.setSelection(selection);
                    }
                    delegate.q();
                }
                break;
        }
    }
}
