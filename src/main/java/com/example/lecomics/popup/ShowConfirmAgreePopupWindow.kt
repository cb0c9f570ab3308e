/*
 * Shows a centred confirmation dialog with a leave-app button on the left and an accept button on
 * the right. Its body presents the privacy policy and the user agreement. The init block fills the
 * labels and builds one SpannableString from five string resources, with link spans on the second
 * and fourth parts. It then wires each button to a handler carrying this popup, the listener and
 * an integer. Tapping outside does not close it.
 */
package com.example.lecomics.popup

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import app.databinding.DialogContentBinding
import handler.ConfirmClickHandler
import app.launch.AgreePopupListener
import razerdp.basepopup.BasePopupWindow
import app.popup.span.PopupClickAdapter
import app.popup.span.PrivacyPolicyLinkSpan
import app.popup.span.UserAgreementLinkSpan
import uni.UNI5F11C2F.R

class ShowConfirmAgreePopupWindow(context: Context?, listener: AgreePopupListener) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated, which setContentView in init runs before the texts are set.
     */
    var binding:DialogContentBinding?=null

    init {
        setContentView(R.layout.popup_hint_show_reward_video)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        binding?.tvDialogTitle?.text = context!!.getString(R.string.confirm_hint)
        binding?.tvDialogLeft?.text = context!!.getString(R.string.out_app)
        binding?.tvDialogRight?.text = context!!.getString(R.string.agree_accept)
        val partOne = context!!.getString(R.string.confirm_agreement_1)
        // The smart cast from the !! above lets these calls skip !!.
        val partTwo = context.getString(R.string.confirm_agreement_2)
        val partThree = context.getString(R.string.confirm_agreement_3)
        val partFour = context.getString(R.string.confirm_agreement_4)
        val partFive = context.getString(R.string.confirm_agreement_5)
        val agreementText = SpannableString(partOne + partTwo + partThree + partFour + partFive).apply {
            setSpan(
                PrivacyPolicyLinkSpan(context),
                partOne.length,
                (partOne + partTwo).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The span runs from the end of partThree to the end of partFour. With part lengths 5,
            // 6, 4 and 7, it covers 15 to 22, end excluded.
            setSpan(
                UserAgreementLinkSpan(context),
                (partOne + partTwo + partThree).length,
                (partOne + partTwo + partThree + partFour).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // This is needed for the link spans to receive taps; without it they show but do not
        // respond.
        binding?.tvDialogContent?.movementMethod = LinkMovementMethod.getInstance()
        binding?.tvDialogContent?.text = agreementText
        binding?.tvDialogLeft?.setOnClickListener(PopupClickAdapter(this, listener, 1))
        binding?.tvDialogRight?.setOnClickListener(ConfirmClickHandler(this, listener, 2))
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogContentBinding.bind(contentView)
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }

}
