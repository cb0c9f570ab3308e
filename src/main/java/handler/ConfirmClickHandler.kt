/*
 * Every click dismisses the popup first; then kind 2 reports sure and every other kind, 1
 * included, reports cancel.
 */
package handler

import android.view.View
import com.example.lecomics.imp.OnPopupClickListener
import razerdp.basepopup.BasePopupWindow

/**
 * 目的：协议弹窗按钮点击事件（关闭弹窗后回调）。Kind 1 is a cancel button; 2 is a confirm button
 * (sure).
 */
class ConfirmClickHandler(private val popup: BasePopupWindow, private val listener: OnPopupClickListener, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss(true)
        when (type) {
            2 -> listener.sure(popup)
            else -> listener.cancel(popup)
        }
    }
}
