/*
 * Runs on the main thread because it changes views. When popupWindow is null, the ?. skips the
 * dismissal and the remaining steps still run.
 */
package app.async

import com.example.lecomics.ui.activity.BookInfoActivity
import uni.UNI5F11C2F.R

/**
 * Main-thread step after BookShelfSaveTask kind 0 has put the book on the shelf: closes the popup,
 * marks the book collected and shows the followed label.
 */
class BookInfoUpdateTask(private val activity: BookInfoActivity) : Runnable {
    override fun run() {
        activity.popupWindow?.dismiss(true)
        activity.collected = true
        activity.mBinding.tvFollow.text = activity.getString(R.string.followed)
    }
}
