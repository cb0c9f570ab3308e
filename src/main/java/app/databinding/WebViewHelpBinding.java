/*
 * Binds the help web page layout, made of an included top bar wrapped in a TopBarBinding and a
 * WebView, and hands both to WebViewBindingBase. No expressions are bound, so executeBindings only
 * clears dirtyFlags, and setVariable takes id 1 and refuses all others.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.lecomics.ui.activity.WebViewHelpActivity;

import uni.UNI5F11C2F.R;

public final class WebViewHelpBinding extends WebViewBindingBase  {

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.include_web_view_top, 1);
        viewIds.put(R.id.wv_web_view, 2);
    }

    public WebViewHelpBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Three slots: slot 0 is the root LinearLayout, slot 1 the include and slot 2 the WebView,
        // matched from the ids in viewIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private WebViewHelpBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // If the include is not found, slot 1 is null and the base receives null rather than a
        // TopBarBinding.
        super(bindingComponent, root, bindings[1] != null ? TopBarBinding.bind((View) bindings[1]) : null, (WebView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 and schedules a pass, so hasPendingBindings returns true until
        // executeBindings sets it back to 0.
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
        if (1 == variableId) {
            // Variable 1 is accepted but not bound to any view.
            WebViewHelpActivity activity = (WebViewHelpActivity) variable;
        }
        else {
            // Returning false for other ids tells the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void refreshWeb() {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
