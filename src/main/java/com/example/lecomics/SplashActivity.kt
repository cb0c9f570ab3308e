/*
 * Decides how the launch goes on from the stored agreement flag, and records the install time on
 * the first run. Without the agreement, the agreement popup comes first. With it, the ad config is
 * fetched at once. DelayTimerTask then runs the countdown that opens the next screen and closes
 * this one.
 */
package com.example.lecomics

import android.Manifest
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.activity.requestPermissions
import app.databinding.ErrorReloadBindingBase
import app.launch.AdConfigFetch
import app.launch.PrivacyPopupListener
import app.launch.SplashStartCoroutine
import app.shared.Urls
import base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.lecomics.popup.ShowAgreementPopupWindow
import kotlinx.coroutines.launch
import java.util.TimerTask
import uni.UNI5F11C2F.R

/**
 * Launch screen: the agreement on the first launch, then the runtime permissions, the ad config
 * fetch and a short countdown before the main screen (or the splash ad).
 */
class SplashActivity : BaseActivity<ErrorReloadBindingBase>() {

    companion object {
        // Countdown ticks, one a second, the first right after the config is stored.
        const val DELAY_TICKS = 2
    }

    var delayTimer: TimerTask? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initActivity(savedInstanceState: Bundle?) {
        val sp = SPUtils.getInstance()
        // -1 means no install time was stored, so it is written once on the first launch and never
        // changed afterwards.
        if (sp.getLong("installTime", -1L) == -1L) {
            sp.put("installTime", System.currentTimeMillis())
        }
        if (sp.getBoolean("isAgree", false)) {
            fetchAdConfig()
        } else {
            ShowAgreementPopupWindow(mActivity, PrivacyPopupListener(this)).showPopupWindow()
        }
    }

    /**
     * Asks for the runtime permissions; granted or not, the launch goes on.
     */
    fun checkPermission() {
        // Both outcomes go on to fetchAdConfig, so a refusal only adds a toast.
        requestPermissions {
            permissions = listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            onGranted = { fetchAdConfig() }
            onDenied = {
                ToastUtils.showShort(R.string.please_grant_permissions_or_not_work)
                fetchAdConfig()
            }
        }
    }

    private fun fetchAdConfig() {
        // The fetch runs in lifecycleScope, so it stops if the splash is destroyed first.
        lifecycleScope.launch {
            AdConfigFetch(Urls.AD_CONFIG, this@SplashActivity).run()
        }
    }

    /**
     * Ticks each second on a Timer thread; at the end of the countdown it starts the next screen
     * and closes the splash.
     */
    inner class DelayTimerTask : TimerTask() {
        private var ticks = DELAY_TICKS

        override fun run() {
            // With DELAY_TICKS at 2, the first run drops ticks to 1 and returns. The second run
            // reaches 0 and goes on.
            if (--ticks > 0) return
            // Stops further runs, so the next screen starts only once.
            cancel()
            // run is on a Timer thread, so the start and finish are moved into lifecycleScope,
            // which runs on the main thread.
            lifecycleScope.launch {
                SplashStartCoroutine(this@SplashActivity).start()
                // The splash closes only after start has returned.
                finish()
            }
        }
    }
}
