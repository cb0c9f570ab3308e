/*
 * Drives the countdown by reposting tick through the view's own handler every second. Nothing runs
 * until setListener is called.
 */
package app.listener

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that, once given a listener, counts down from [seconds] once a second, showing the
 * seconds left, and tells the listener when it reaches zero.
 */
class TimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnTimerListener {
        fun onFinish(view: TimerTextView)
    }

    /**
     * Set this before setListener to change the start. Zero or less shows that value and finishes
     * at once.
     */
    var seconds = 5
    private var listener: OnTimerListener? = null

    fun setListener(listener: OnTimerListener) {
        this.listener = listener
        // The countdown starts at once. With seconds at 5 it shows 5, 4, 3, 2, 1 a second apart,
        // then 0, and calls onFinish about five seconds after the start.
        tick()
    }

    private fun tick() {
        text = seconds.toString()
        if (seconds <= 0) {
            listener?.onFinish(this)
            return
        }
        seconds--
        postDelayed(::tick, 1000)
    }
}
