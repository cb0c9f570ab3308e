/*
 * Neither button waits: sure queues the shelf save on diskIO and finishes the page at once.
 */
package app.async

import com.example.lecomics.imp.OnPopupClickListener
import com.example.lecomics.ui.activity.BookInfoActivity
import common.AppExecutors
import razerdp.basepopup.BasePopupWindow

/**
 * Leaving a book that is not on the shelf: sure puts it on the shelf and leaves, cancel just leaves.
 */
class CollectPopupListener(private val activity: BookInfoActivity) : OnPopupClickListener {
    override fun cancel(popup: BasePopupWindow) {
        activity.finish()
    }

    override fun sure(popup: BasePopupWindow) {
        // If AppExecutors or its diskIO is null, the ?. chain skips the save, yet the page still
        // finishes.
        AppExecutors.getInstance()?.diskIO?.execute(BookShelfSaveTask(activity, 0))
        activity.finish()
    }
}
