/*
 * Shows a centred loading indicator on a transparent background, spinning its image each time it
 * appears. The init block inflates the view and loads the animation, and onViewCreated binds the
 * image. showPopupWindow starts the animation, then hands over to the base show.
 */
package com.example.lecomics.popup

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

class ShowLoadingPopupWindow(context: Context?) : BasePopupWindow(context) {

    var binding: LoadingBinding? = null

    var loadingAnimation: Animation? = null

    init {
        setContentView(R.layout.popup_loading_view)
        setBackground(ColorDrawable(Color.TRANSPARENT))
        setPopupGravity(Gravity.CENTER)
        // The animation is loaded once here and reused on every call to showPopupWindow.
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation)
    }

    override fun onViewCreated(contentView: View) {
        binding = LoadingBinding.bind(contentView)
    }

    override fun showPopupWindow() {
        // If binding is still null, the safe call skips the animation, but the popup is still
        // shown.
        binding?.ivLoading?.startAnimation(loadingAnimation)
        super.showPopupWindow()
    }
}
