/*
 * Every click first dismisses the popup. Kind 3 then reports sure, and every other value, not just
 * 2 and 4, reports cancel.
 */
package popup

import android.view.View
import com.example.lecomics.imp.OnPopupClickListener
import razerdp.basepopup.BasePopupWindow

/**
 * 目的：弹窗按钮点击事件（关闭弹窗后回调）。Kind 3 is a confirm button (sure); 2 and 4 are cancel
 * buttons.
 */
class PopupClickHandler(private val popup: BasePopupWindow, private val listener: OnPopupClickListener, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss(true)
        when (type) {
            3 -> listener.sure(popup)
            else -> listener.cancel(popup)
        }
    }
}
