/*
 * Reads the two text fields when submit is tapped and posts them to the feedback endpoint. Blank
 * content is refused with a hint. The screen closes only after a response arrives, so a failed
 * send leaves both fields filled.
 */
package com.example.lecomics.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.async.PasswordToggleListener
import app.databinding.FeedbackBaseBinding
import app.shared.Urls
import base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.NetHelper
import net.toFlow
import uni.UNI5F11C2F.R

/**
 * Feedback screen: the content and phone fields are posted to the feedback endpoint; on success
 * submit_success is toasted and the screen closes.
 */
class FeedbackActivity : BaseActivity<FeedbackBaseBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initActivity(savedInstanceState: Bundle?) {
        mBinding.topBar.tvTitle.text = getString(R.string.feedback_title)
        mBinding.topBar.ivBack.setOnClickListener(PasswordToggleListener(this, 0))
    }

    fun submit(view: View) {
        // Both fields are trimmed, so content made only of spaces counts as empty.
        val content = findViewById<EditText>(R.id.et_feedback_content)!!.text.toString().trim()
        // The phone field is optional and is sent even when empty.
        val phone = findViewById<EditText>(R.id.et_feedback_phone)!!.text.toString().trim()
        // Empty feedback is not sent; the hint says what to write.
        if (content.isEmpty()) {
            ToastUtils.showShort(R.string.feedback_hint)
            return
        }
        lifecycleScope.launch {
            // The post runs in lifecycleScope, so leaving the screen cancels it.
            NetHelper.executePost(Urls.FEEDBACK, mapOf("content" to content, "phone" to phone))
                .toFlow<String>()
                .catch {
                    // The screen stays open with the text, so it can be sent again.
                }.collect {
                    ToastUtils.showShort(R.string.submit_success)
                    // Closes only after the success toast, once a response has come back.
                    finish()
                }
        }
    }
}
