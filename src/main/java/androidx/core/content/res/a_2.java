package androidx.core.content.res;

import com.example.lecomics.model.ReadHistoryData;
import app.databinding.ActivityBookInfoBinding;
import com.example.lecomics.ui.activity.BookInfoActivity;

import uni.UNI5F11C2F.R;

/**
 * The book page's main-thread step that BookInfoLoadTask posts with the book's read history (kind
 * 3, the only kind): with a history the read button offers continue_read, else start_read.
 */
public final class a_2 implements Runnable {
    private final Object history;
    private final Object owner;

    public a_2(Object history, Object owner, int kind) {
        this.history = history;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BookInfoActivity activity = (BookInfoActivity) this.owner;
        activity.readHistory = (ReadHistoryData) this.history;
        ((ActivityBookInfoBinding) activity.getBinding()).readButton.setText(activity.getString(this.history != null ? R.string.continue_read : R.string.start_read));
    }
}
