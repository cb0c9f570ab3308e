/*
 * Shows a centred notice that the app has been taken down, with one confirm button visible. The
 * init block inflates the dialog layout and sets the title and message. It hides the left button
 * and aligns the right button's text to the end. It then attaches handlers built from this popup,
 * the take-down listener and an integer. Tapping outside does not close it.
 */
package com.example.lecomics.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import app.databinding.DialogContentBinding
import app.launch.MainTakeDownCheck.TakeDownClickListener
import popup.PopupClickHandler
import razerdp.basepopup.BasePopupWindow
import app.popup.span.PopupClickAdapter
import uni.UNI5F11C2F.R

class ShowTakeDownPopupWindow(context: Context?, listener: TakeDownClickListener) :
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
        binding?.tvDialogContent?.text = context!!.getString(R.string.app_take_down)
        binding?.tvDialogLeft?.visibility = View.GONE
        // Gravity.END moves the label text to the end edge of the right button's own bounds.
        binding?.tvDialogRight?.gravity = Gravity.END
        binding?.tvDialogRight?.text = context!!.getString(R.string.sure)
        binding?.tvDialogLeft?.setOnClickListener(PopupClickHandler(this, listener, 4))
        binding?.tvDialogRight?.setOnClickListener(PopupClickAdapter(this, listener, 2))
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogContentBinding.bind(contentView)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
