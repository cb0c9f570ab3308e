package app.async;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.example.lecomics.ui.activity.PageReaderActivity;

import kotlin.jvm.internal.Intrinsics;

import uni.UNI5F11C2F.R;

/**
 * Reader load-more callback: ends the adapter's load-more and then shows the
 * last-chapter toast.
 */
public final class ChapterEndListener implements OnLoadMoreListener {
    public final PageReaderActivity activity;

    @Override
    public final void onLoadMore() {
        PageReaderActivity pageReaderActivity = this.activity;
        Intrinsics.checkNotNullParameter(pageReaderActivity, "this$0");

        displayEndOfListView(pageReaderActivity);
        showLastChapterToast(pageReaderActivity);
    }


    private static void displayEndOfListView(PageReaderActivity pageReaderActivity) {
        BaseQuickAdapter<?, ?> adapter = pageReaderActivity.adapter;
        // Check if the adapter has a LoadMoreModule
        if (adapter != null) {
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            if (loadMoreModule != null) {
                loadMoreModule.loadMoreEnd();
            }
        }
    }


    private static void showLastChapterToast(PageReaderActivity activity) {
        // Show a toast message indicating that it is the last chapter
        ToastUtils.make().setMode(ToastUtils.MODE.DARK).show(activity.getString(R.string.already_last_chapter));

    }


    public ChapterEndListener(PageReaderActivity activity) {
        this.activity = activity;
    }
}
