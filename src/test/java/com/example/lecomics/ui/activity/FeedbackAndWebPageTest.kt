/*
 * Checks the feedback screen and the help web page. A sent feedback is kept by Backend as a map
 * the test reads back. The web page is built from a title extra and a url extra.
 */
package com.example.lecomics.ui.activity

import android.content.Intent
import android.os.Looper
import android.webkit.WebSettings
import android.widget.EditText
import app.databinding.FeedbackBinding
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNI5F11C2F.R
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class FeedbackAndWebPageTest {

    @Test
    fun feedbackIsPostedAndTheScreenCloses() {
        Backend.start()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_feedback_content)!!.setText("More pirates, please")
        activity.findViewById<EditText>(R.id.et_feedback_phone)!!.setText("12345")
        (activity.mBinding as FeedbackBinding).submitButton.performClick()
        // The activity closes itself after a successful post, so this waits for the whole round
        // trip.
        waitFor { activity.isFinishing }
        // The newest post is the one just made; earlier posts may still be in the list.
        val posted = Backend.feedback.last()
        assertEquals("More pirates, please", posted["content"])
        assertEquals("12345", posted["phone"])
    }

    @Test
    fun emptyFeedbackIsNotSentAndBackCloses() {
        Backend.start()
        // Counted before the screen opens, so the check compares against whatever posts were
        // already there.
        val sent = Backend.feedback.size
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        (activity.mBinding as FeedbackBinding).submitButton.performClick()
        // Time for any background post to run, then the main looper's work, before asserting that
        // nothing was sent.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sent, Backend.feedback.size)
        // Empty input keeps the screen open; only the top bar's back button closes it.
        assertFalse(activity.isFinishing)
        activity.mBinding.topBar.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webPageShowsItsTitleAndClosesOnBack() {
        // Robolectric's WebView only records the URL it is asked to load, which is read back
        // below.
        val url = "https://www.policy-host.example/u.html"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewHelpActivity::class.java)
            .putExtra("title", "User Agreement").putExtra("url", url)
        val activity = Robolectric.buildActivity(WebViewHelpActivity::class.java, intent).setup().get()
        assertEquals("User Agreement", activity.binding.topBar.tvTitle.text.toString())
        assertEquals(url, shadowOf(activity.binding.webView).lastLoadedUrl)
        // The secure page gets no insecure subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.binding.webView.settings.mixedContentMode)
        activity.binding.topBar.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
