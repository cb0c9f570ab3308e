/*
 * Ends load-more paging in the reader whenever the popup is dismissed, just as the cancel button
 * does.
 */
package app.async

import com.example.lecomics.ui.activity.PageReaderActivity
import razerdp.basepopup.BasePopupWindow

class PopupDismissListener(private val activity: PageReaderActivity) : BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        activity.adapter?.loadMoreModule?.loadMoreEnd()
    }
}
