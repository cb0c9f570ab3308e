/*
 * Shows a centred two-button prompt asking whether to add a book to the shelf. The init block
 * inflates the dialog layout, which binds the views through onViewCreated. It then fills in the
 * title, message and button labels. Each button gets a click handler built from this popup, the
 * caller's listener and an integer code.
 */
package com.example.lecomics.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import app.async.CollectPopupListener
import app.databinding.DialogContentBinding
import popup.PopupClickHandler
import razerdp.basepopup.BasePopupWindow
import app.popup.span.PopupClickAdapter
import uni.UNI5F11C2F.R

class ShowAddBookShelfPopupWindow(context: Context?, listener: CollectPopupListener) :
    BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated, which setContentView in init runs before the texts are set.
     */
    var binding: DialogContentBinding? = null

    init {
        setContentView(R.layout.popup_hint_show_reward_video)
        setPopupGravity(Gravity.CENTER)

        // context must be non-null, or this first !! throws NullPointerException before any text
        // is set.
        binding?.tvDialogTitle?.text = context!!.getString(R.string.hint)
        binding?.tvDialogContent?.text = context!!.getString(R.string.is_add_book_shelf_hint)
        binding?.tvDialogLeft?.text = context!!.getString(R.string.cancel)
        binding?.tvDialogRight?.text = context!!.getString(R.string.add_book_shelf)
        // The two buttons use different handler classes, and each gets its own integer code.
        binding?.tvDialogLeft?.setOnClickListener(PopupClickHandler(this, listener, 2))
        binding?.tvDialogRight?.setOnClickListener(PopupClickAdapter(this, listener, 0))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogContentBinding.bind(contentView)
    }
}
