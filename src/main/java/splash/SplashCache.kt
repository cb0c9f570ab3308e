/*
 * One process-wide cache holding a softly referenced splash ad and its on-screen position. show
 * starts the foreground splash screen only while that ad is still held.
 */
package splash

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.example.lecomics.ui.activity.ForegroundSplashAdActivity
import java.lang.ref.SoftReference

/**
 * 开屏广告缓存：the splash ad still showing when the splash screen leaves, shown once more over the
 * main screen.
 */
class SplashCache {
    // 缓存的开屏广告对象
    var adRef: SoftReference<GMSplashAd?>? = null
    // 广告视图在屏幕上的位置 (x, y)
    val location = IntArray(2)

    /**
     * Starts ForegroundSplashAdActivity after the screen being started now, so it shows over it.
     */
    fun show(context: Context) {
        // A missing reference, or one the garbage collector has cleared, shows nothing.
        if (adRef?.get() == null) return
        Handler(Looper.getMainLooper()).post {
            // Posting runs this after the current main-thread work, and NEW_TASK lets a
            // non-activity context start the screen.
            context.startActivity(
                Intent(context, ForegroundSplashAdActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    companion object {
        private val cache = SplashCache()

        @JvmStatic
        fun getInstance(): SplashCache = cache
    }
}
