/*
 * Runnable for shelf changes on a BookInfoActivity. Kind 0 copies id, image, category name, name,
 * description and author from bookInfo into a new BookShelfData. It inserts that record through
 * the DAO and then hands the UI step to the main-thread executor. Kind 1 is posted by
 * BookInfoFollowTask after a delete. It has to run on the main thread because it dismisses the
 * popup and sets the label.
 */
package app.async;

import com.example.lecomics.model.BookShelfData;
import com.example.lecomics.ui.activity.BookInfoActivity;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import razerdp.basepopup.BasePopupWindow;

import uni.UNI5F11C2F.R;

import common.AppExecutors;
import app.dao.BookShelfDao;

/**
 * Kind 0 adds the shown book to the shelf and then posts BookInfoUpdateTask; any other kind
 * resets the follow UI after removal.
 */
public final class BookShelfSaveTask implements Runnable {
    /**
     * 0 inserts; every other value resets the follow state.
     */
    public final int kind;
    public final BookInfoActivity activity;

    public BookShelfSaveTask(BookInfoActivity bookInfoActivity, int kind) {
        this.kind = kind;
        this.activity = bookInfoActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                insertBookRecord(this.activity);
                return;
            default:
                resetFollowState(this.activity);
                return;
        }
    }

    private static void insertBookRecord(BookInfoActivity bookInfoActivity) {
        Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");
        BookShelfDao bookShelfDao = bookInfoActivity.bookShelfDao;

        if (bookShelfDao != null) {
            BookShelfData bookShelfData = new BookShelfData();

            // Each getter is guarded on its own; with a null bookInfo all six fields are null and
            // the record is still inserted.
            bookShelfData.setId(bookInfoActivity.bookInfo != null ? bookInfoActivity.bookInfo.getId() : null);
            bookShelfData.setSrc_url(bookInfoActivity.bookInfo != null ? bookInfoActivity.bookInfo.getImg() : null);
            bookShelfData.setTags(bookInfoActivity.bookInfo != null ? bookInfoActivity.bookInfo.getCName() : null);
            bookShelfData.setBook_name(bookInfoActivity.bookInfo != null ? bookInfoActivity.bookInfo.getName() : null);
            bookShelfData.setSummary(bookInfoActivity.bookInfo != null ? bookInfoActivity.bookInfo.getDesc() : null);
            bookShelfData.setAuthor_name(bookInfoActivity.bookInfo != null ? bookInfoActivity.bookInfo.getAuthor() : null);

            bookShelfDao.insert(bookShelfData);

        }


        AppExecutors appExecutors = AppExecutors.getInstance();

        if (appExecutors != null) {
            Executor executor = appExecutors.mainThread;
            if (executor != null) {
                // Posted even when the DAO is null and nothing was inserted.
                executor.execute(new BookInfoUpdateTask(bookInfoActivity));
            }
        }


    }


    private static void resetFollowState(BookInfoActivity bookInfoActivity) {
        Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");
        BasePopupWindow basePopupWindow = bookInfoActivity.popupWindow;

        if (basePopupWindow != null) {
            // The popup is optional; when present it is closed before the label changes.
            basePopupWindow.dismiss(true);
        }
        bookInfoActivity.getBinding().tvFollow.setText(bookInfoActivity.getString(R.string.follow));
        // Cleared together with the label above so the flag and the follow text agree.
        bookInfoActivity.collected = false;
    }


}
