/*
 * Runs one of three click actions chosen by type. 0 dismisses the take-down popup and then calls
 * cancel. 1 dismisses the reward-video popup and then calls sure. Any other value reverses the
 * book activity's chapter list and flips its sort label.
 */
package app.popup.span

import android.view.View
import android.widget.TextView

import com.example.lecomics.adapter.ChapterAdapter
import com.example.lecomics.imp.OnPopupClickListener
import com.example.lecomics.model.ChapterData
import com.example.lecomics.popup.ShowBookTakeDownPopupWindow
import com.example.lecomics.popup.ShowHintRewardVideoPopupWindow
import com.example.lecomics.ui.activity.BookInfoActivity

import uni.UNI5F11C2F.R

/**
 * 目的：按钮点击事件
 */
class PopupSortClickListener(private val owner: Any, private val param: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // owner and param must match the casts of the chosen branch, or ClassCastException is
        // thrown. Any type besides 0 and 1 means chapter sort.
        when (type) {
            // > 书弹窗(下架)
            0 -> {
                // Each cast written as a statement smart-casts the private val for the rest of its
                // branch.
                owner as ShowBookTakeDownPopupWindow
                param as OnPopupClickListener
                owner.dismiss(true)
                param.cancel(owner)
            }

            // > 书弹窗（激励广告）
            1 -> {
                owner as ShowHintRewardVideoPopupWindow
                param as OnPopupClickListener
                owner.dismiss(true)
                param.sure(owner)
            }
            // > 章节排序
            else -> {
                owner as BookInfoActivity
                param as ChapterAdapter
                // The flag is flipped first so the label names the new order; e.g. ascending false
                // with chapters 3,2,1 becomes true, shows asc and lists 1,2,3.
                owner.ascending = !owner.ascending
                if (owner.ascending) {
                    (v as TextView).text = owner.getString(R.string.asc)
                } else {
                    v as TextView
                    owner.getString(R.string.desc).also { v.text = it }
                }

                val chapters = owner.chapters
                // The reversed list goes to both the activity and the adapter; a null chapters
                // list makes list null, so list!! below throws.
                val list = chapters?.reversed() as MutableList<ChapterData>?
                owner.chapters = list
                // data 的 setter 为 internal，setNewInstance 换入同一列表
                param.setNewInstance(list!!)
                param.notifyDataSetChanged()
            }
        }
    }

}
