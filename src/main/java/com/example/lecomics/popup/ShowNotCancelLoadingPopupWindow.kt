/*
 * Shows a centred loading indicator that outside taps do not dismiss and that has back press
 * disabled; it animates its image on each show. If a back press does reach onBackPressed, the host
 * activity is taken off ActivityStack and finished.
 */
package com.example.lecomics.popup

import app.activity.ActivityStack
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.databinding.LoadingBinding
import razerdp.basepopup.BasePopupWindow
import uni.UNI5F11C2F.R

class ShowNotCancelLoadingPopupWindow(private val context: Context?) : BasePopupWindow(context) {

    var loadingBinding: LoadingBinding? = null

    var loadingAnimation: Animation? = null
    override fun onViewCreated(contentView: View) {
        loadingBinding = LoadingBinding.bind(contentView)
    }

    init {
        setContentView(R.layout.popup_loading_view)
        setBackground(ColorDrawable(Color.TRANSPARENT))
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation)
    }

    override fun showPopupWindow() {
        loadingBinding?.ivLoading?.startAnimation(loadingAnimation)
        super.showPopupWindow()
    }

    override fun onBackPressed(): Boolean {
        // context must be an Activity here; a null or non-Activity context makes this cast throw.
        val activity = context as Activity
        // Finish the host activity if it is still in the activity stack
        if (ActivityStack.activities.contains(activity)) {
            // The activity is removed before finishing so the stack list does not keep holding an
            // activity that is closing.
            ActivityStack.activities.remove(activity)
            activity.finish()
        }
        return super.onBackPressed()

    }
}
