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
class PopupClickAdapter(private val `object`: Any, private val param: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // > 历史搜索
            3 -> {
                `object` as SearchActivity
                param as SearchHistoryData
                `object`.sendGet(param.searchWord)
            }

            1 -> {
                `object` as BasePopupWindow
                param as OnPopupClickListener
                `object`.dismiss(true)
                param.cancel(`object`)
            }

            else -> {
                `object` as BasePopupWindow
                param as OnPopupClickListener
                `object`.dismiss(true)
                param.sure(`object`)
            }
        }
    }
}
