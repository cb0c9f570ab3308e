/*
 * When the countdown ends, hides the ad slot flBookInfoBookAd and the finished timer view
 * together, so neither is left on screen alone.
 */
package app.async

import android.view.View
import app.listener.TimerTextView
import com.example.lecomics.ui.activity.BookInfoActivity

/**
 * When the book page's countdown ends, its banner and the countdown are taken away.
 */
class BookInfoCountdownListener(private val activity: BookInfoActivity) : TimerTextView.OnTimerListener {
    override fun onFinish(view: TimerTextView) {
        activity.mBinding.flBookInfoBookAd.visibility = View.GONE
        view.visibility = View.GONE
    }
}
