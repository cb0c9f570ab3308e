/*
 * Runnable for the follow state of a BookInfoActivity, chosen by kind. Kind 0 looks the shown book
 * up on the shelf by id, deletes it if found, and then posts BookShelfSaveTask kind 1 on the
 * main-thread executor to reset the follow UI. Any other kind sets the follow label from the
 * activity's collected flag. BookInfoLoadTask posts kind 1 after it has refreshed collected.
 */
package app.async;

import com.example.lecomics.model.BookInfoBean;
import com.example.lecomics.model.BookShelfData;
import com.example.lecomics.ui.activity.BookInfoActivity;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import uni.UNI5F11C2F.R;

import common.AppExecutors;
import app.dao.BookShelfDao;

public final class BookInfoFollowTask implements Runnable {
    public final int kind;
    public final BookInfoActivity activity;

    public BookInfoFollowTask(BookInfoActivity bookInfoActivity, int kind) {
        this.kind = kind;
        this.activity = bookInfoActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                removeBookFromShelf(this.activity);
                return;
            default:
                refreshFollowLabel(this.activity);
                return;
        }
    }

    private static void removeBookFromShelf(BookInfoActivity bookInfoActivity) {
        Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");
        // Stays null when bookInfo, its id or the DAO is missing, or when the book is not on the
        // shelf; the delete is then skipped.
        BookShelfData tmpBookData = null;
        BookInfoBean model = bookInfoActivity.bookInfo;

        if (model != null) {
            Number bid = model.getId();
            if (bid != null) {
                BookShelfDao dao = bookInfoActivity.bookShelfDao;
                if (dao != null) {
                    tmpBookData = dao.getBookById(bid.intValue());
                }
            }
        }

        if (tmpBookData != null) {
            BookShelfDao bookShelfDao = bookInfoActivity.bookShelfDao;
            if (bookShelfDao != null) {
                bookShelfDao.delete(tmpBookData);
            }
        }

        AppExecutors appExecutors = AppExecutors.getInstance();
        if (appExecutors != null) {
            Executor executor = appExecutors.mainThread;
            if (executor != null) {
                // Posted whether or not a row was deleted, so the label goes back to follow and
                // collected becomes false either way.
                executor.execute(new BookShelfSaveTask(bookInfoActivity, 1));
            }
        }
    }


    private static void refreshFollowLabel(BookInfoActivity bookInfoActivity) {
        Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");
        // collected must already reflect the shelf; checkShelf in BookInfoLoadTask sets it before
        // posting this task.
        if (bookInfoActivity.collected) {
            bookInfoActivity.getBinding().tvFollow.setText(bookInfoActivity.getString(R.string.followed));
        } else {
            bookInfoActivity.getBinding().tvFollow.setText(bookInfoActivity.getString(R.string.follow));
        }
    }


}
