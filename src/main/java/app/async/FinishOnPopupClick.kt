/*
 * A popup listener for the book info screen that finishes the activity whether the popup is
 * cancelled or confirmed.
 */
package app.async

import com.example.lecomics.imp.OnPopupClickListener
import com.example.lecomics.ui.activity.BookInfoActivity
import razerdp.basepopup.BasePopupWindow

class FinishOnPopupClick(private val activity: BookInfoActivity) : OnPopupClickListener {
    override fun cancel(popup: BasePopupWindow) {
        activity.finish()
    }

    override fun sure(popup: BasePopupWindow) {
        activity.finish()
    }
}
