/*
 * One click listener class serves both the popups and the search history, chosen by type. owner
 * and param are cast to what that kind needs, so a mismatched pair throws ClassCastException on
 * click.
 */
package app.popup.span

import android.view.View
import com.example.lecomics.imp.OnPopupClickListener
import com.example.lecomics.model.SearchHistoryData
import com.example.lecomics.ui.activity.SearchActivity
import razerdp.basepopup.BasePopupWindow

/**
 * 目的：按钮点击事件。Kinds 0 and 2 are popup confirm buttons (sure), 1 a popup cancel button; kind 3
 * is a search-history tag that searches its word again.
 */
class PopupClickAdapter(private val owner: Any, private val param: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 3 searches the history word again and type 1 cancels. Every other value, not only 0
        // and 2, takes the confirm branch.
        when (type) {
            // > 历史搜索
            3 -> {
                owner as SearchActivity
                param as SearchHistoryData
                owner.sendGet(param.searchWord)
            }

            1 -> {
                owner as BasePopupWindow
                param as OnPopupClickListener
                // The popup is dismissed before its callback runs, in both popup branches.
                owner.dismiss(true)
                param.cancel(owner)
            }

            else -> {
                owner as BasePopupWindow
                param as OnPopupClickListener
                owner.dismiss(true)
                param.sure(owner)
            }
        }
    }
}
