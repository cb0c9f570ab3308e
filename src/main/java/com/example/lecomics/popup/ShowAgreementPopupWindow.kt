/*
 * Shows a centred consent dialog with decline and accept buttons. Its body text carries
 * privacy-policy and user-agreement spans. The init block inflates the dialog layout and sets the
 * labels. It then joins five string resources into one SpannableString, putting one span over the
 * second part and another over the fourth. Last, it installs the text and attaches a handler to
 * each button. Tapping outside does not close it.
 */
package com.example.lecomics.popup

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.DialogContentBinding
import handler.ConfirmClickHandler
import app.launch.PrivacyPopupListener
import popup.PopupClickDelegate
import razerdp.basepopup.BasePopupWindow
import app.popup.span.PrivacyPolicySpan
import app.popup.span.UserAgreementSpan
import uni.UNI5F11C2F.R

class ShowAgreementPopupWindow(context: Context?, listener: PrivacyPopupListener) :
    BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated, which setContentView in init runs before the texts are set.
     */
    var binding: DialogContentBinding? = null

    init {
        setContentView(R.layout.popup_hint_show_reward_video)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        binding?.tvDialogTitle?.text = context!!.getString(R.string.policy_agreement)
        binding?.tvDialogLeft?.text = context!!.getString(R.string.no_agree)
        binding?.tvDialogRight?.text = context!!.getString(R.string.agree_accept)
        val partOne = context!!.getString(R.string.policy_agreement_1)
        // No !! is needed from here, because the !! on the line above smart-casts context to
        // non-null.
        val partTwo = context.getString(R.string.policy_agreement_2)
        val partThree = context.getString(R.string.policy_agreement_3)
        val partFour = context.getString(R.string.policy_agreement_4)
        val partFive = context.getString(R.string.policy_agreement_5)
        val agreementText = SpannableString(partOne + partTwo + partThree + partFour + partFive).apply {
            // The span covers exactly partTwo. For example, a 12-character partOne and an
            // 8-character partTwo give the range 12 to 20, with the end excluded. Because the
            // start is inclusive, text inserted at index 12 joins the span.
            setSpan(
                PrivacyPolicySpan(context),
                partOne.length,
                (partOne + partTwo).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The span covers partFour only, so partThree and partFive stay plain text.
            setSpan(
                UserAgreementSpan(context),
                (partOne + partTwo + partThree).length,
                (partOne + partTwo + partThree + partFour).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod routes taps on the text to any clickable spans in it. Without it, a
        // span would not react to touches.
        binding?.tvDialogContent?.movementMethod = LinkMovementMethod.getInstance()
        // A transparent hint colour keeps any hint set on this view from showing.
        binding?.tvDialogContent?.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )
        binding?.tvDialogContent?.text = agreementText
        binding?.tvDialogLeft?.setOnClickListener(ConfirmClickHandler(this, listener, 1))
        binding?.tvDialogRight?.setOnClickListener(PopupClickDelegate(this, listener, 1))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogContentBinding.bind(contentView)
    }
}
