/*
 * Shows a centred notice that a book has been taken down, with only a confirm button visible. The
 * init block inflates the dialog layout and sets the title and message. It hides the left button
 * and aligns the right button's text to the end. It then attaches handlers built from this popup,
 * the listener and an integer. Tapping outside does not dismiss it.
 */
package com.example.lecomics.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import app.async.FinishOnPopupClick
import app.databinding.DialogContentBinding
import popup.PopupClickHandler
import razerdp.basepopup.BasePopupWindow
import app.popup.span.PopupSortClickListener
import uni.UNI5F11C2F.R

class ShowBookTakeDownPopupWindow(context: Context?, listener: FinishOnPopupClick) :
    BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated, which setContentView in init runs before the texts are set.
     */
    var binding: DialogContentBinding? = null

    init {
        setContentView(R.layout.popup_hint_show_reward_video)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        binding?.tvDialogTitle?.text = context!!.getString(R.string.confirm_hint)
        binding?.tvDialogContent?.text = context!!.getString(R.string.book_take_down)
        // View.GONE removes the left button from layout as well as hiding it, so it takes no
        // space.
        binding?.tvDialogLeft?.visibility = View.GONE
        binding?.tvDialogRight?.gravity = Gravity.END
        binding?.tvDialogRight?.text = context!!.getString(R.string.sure)
        binding?.tvDialogLeft?.setOnClickListener(PopupSortClickListener(this, listener, 0))
        binding?.tvDialogRight?.setOnClickListener(PopupClickHandler(this, listener, 3))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogContentBinding.bind(contentView)
    }
}
