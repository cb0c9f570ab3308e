/*
 * Background lookups for a BookInfoActivity, chosen by kind. Kind 0 reads the book's read-history
 * entry by id and posts ReadButtonUpdateTask with it to the main-thread executor. Any other kind
 * checks whether the book is on the shelf, stores the answer in the activity's collected flag, and
 * posts BookInfoFollowTask kind 1 to relabel the follow button. Both read the activity's bookInfo
 * and DAOs, and each hands its UI step to mainThread rather than touching views itself.
 */
package app.async;

import com.example.lecomics.model.BookInfoBean;
import com.example.lecomics.model.BookShelfData;
import com.example.lecomics.model.ReadHistoryData;
import com.example.lecomics.ui.activity.BookInfoActivity;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import common.AppExecutors;
import app.dao.BookShelfDao;
import app.dao.ReadHistoryDao;

public final class BookInfoLoadTask implements Runnable {
    public final int kind;
    public final BookInfoActivity activity;

    public BookInfoLoadTask(BookInfoActivity bookInfoActivity, int kind) {
        this.kind = kind;
        this.activity = bookInfoActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                loadReadHistory(this.activity);
                return;
            default:
                checkShelf(this.activity);
                return;
        }
    }

    private static void loadReadHistory(BookInfoActivity bookInfoActivity) {
        // Remains null when bookInfo, its id or readHistoryDao is missing or no entry exists; it
        // is posted anyway, so ReadButtonUpdateTask receives null in those cases.
        ReadHistoryData readHistoryData = null;
        Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");

        // 检查书籍信息是否存在
        BookInfoBean bookInfoBean = bookInfoActivity.bookInfo;
        if (bookInfoBean != null) {
            // 尝试获取书籍ID
            Number bookId = bookInfoBean.getId();
            if (bookId != null) {
                // 从阅读历史DAO获取历史记录数据
                ReadHistoryDao readHistoryDao = bookInfoActivity.readHistoryDao;
                if (readHistoryDao != null) {
                    // The Number id is narrowed with intValue for the DAO key.
                    int id = bookId.intValue();
                    readHistoryData = readHistoryDao.getHistoryById(id);
                }
            }
        }

        // 在主线程中更新UI
        AppExecutors appExecutors = AppExecutors.getInstance();
        if (appExecutors != null) {
            Executor executor = appExecutors.mainThread;
            if (executor != null) {
                executor.execute(new ReadButtonUpdateTask(readHistoryData, bookInfoActivity));
            }
        }
    }


    private static void checkShelf(BookInfoActivity bookInfoActivity) {
        BookShelfData bookShelfData = null;
        Intrinsics.checkNotNullParameter(bookInfoActivity, "this$0");

        // 检查书籍信息是否存在
        BookInfoBean bookInfoBean = bookInfoActivity.bookInfo;
        if (bookInfoBean != null) {
            // 尝试获取书籍ID
            Number bookId = bookInfoBean.getId();
            if (bookId != null) {
                // 从书架DAO获取书籍信息
                BookShelfDao bookShelfDao = bookInfoActivity.bookShelfDao;
                if (bookShelfDao != null) {
                    int id = bookId.intValue();
                    bookShelfData = bookShelfDao.getBookById(id);
                }
            }
        }

        // 更新已收集标志
        bookInfoActivity.collected = bookShelfData != null;

        // 在主线程中更新UI
        AppExecutors appExecutors = AppExecutors.getInstance();
        if (appExecutors != null) {
            Executor executor = appExecutors.mainThread;
            if (executor != null) {
                // Posted only after collected is written, so refreshFollowLabel reads the fresh
                // value.
                executor.execute(new BookInfoFollowTask(bookInfoActivity, 1));
            }
        }
    }


}
