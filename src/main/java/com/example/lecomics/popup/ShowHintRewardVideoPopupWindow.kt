/*
 * Shows a centred cancel/confirm prompt with a hint about a reward video. The init block inflates
 * the dialog layout and sets the title, message and both labels. It then gives each button a
 * handler built from this popup, the listener and an integer code. Dismissal by tapping outside is
 * left at the library default.
 */
package com.example.lecomics.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.example.lecomics.imp.OnPopupClickListener
import app.databinding.DialogContentBinding
import popup.PopupClickDelegate
import razerdp.basepopup.BasePopupWindow
import app.popup.span.PopupSortClickListener
import uni.UNI5F11C2F.R

class ShowHintRewardVideoPopupWindow(context: Context?, listener: OnPopupClickListener) :
    BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated, which setContentView in init runs before the texts are set.
     */
    var binding:DialogContentBinding?=null

    init {
        setContentView(R.layout.popup_hint_show_reward_video)
        setPopupGravity(Gravity.CENTER)
        // context must be non-null, or this first !! throws before any view is filled.
        binding?.tvDialogTitle?.text = context!!.getString(R.string.hint)
        binding?.tvDialogContent?.text = context!!.getString(R.string.reward_video_hint)
        binding?.tvDialogLeft?.text = context!!.getString(R.string.cancel)
        binding?.tvDialogRight?.text = context!!.getString(R.string.sure)
        binding?.tvDialogLeft?.setOnClickListener(PopupClickDelegate(this, listener, 2))
        binding?.tvDialogRight?.setOnClickListener(PopupSortClickListener(this, listener, 1))

    }

    companion object {
       const val DEFAULT_FLAG = 0
    }

    override fun onViewCreated(contentView: View) {
        binding= DialogContentBinding.bind(contentView)
    }
}
