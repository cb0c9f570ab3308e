/*
 * Carries the history read off the main thread into a Runnable, so the button label and
 * activity.readHistory change together on the main thread. A null history counts as none.
 */
package app.async;

import com.example.lecomics.model.ReadHistoryData;
import com.example.lecomics.ui.activity.BookInfoActivity;

import uni.UNI5F11C2F.R;

/**
 * The book page's main-thread step that BookInfoLoadTask posts with the book's read history: with a
 * history the read button offers continue_read, else start_read.
 */
public final class ReadButtonUpdateTask implements Runnable {
    private final ReadHistoryData history;
    private final BookInfoActivity activity;

    public ReadButtonUpdateTask(ReadHistoryData history, BookInfoActivity activity) {
        this.history = history;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Stored first, so later reads of readHistory match the label shown.
        activity.readHistory = this.history;
        activity.getBinding().readButton.setText(activity.getString(this.history != null ? R.string.continue_read : R.string.start_read));
    }
}
