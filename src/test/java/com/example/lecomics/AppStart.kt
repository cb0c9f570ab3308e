/*
 * Follows the app's chain of started activities. start builds each activity from the intent the
 * one before it started, settle lets its work run, and report dumps it. Each screen is read from
 * every window's root view, taken by reflection from WindowManagerGlobal, so dialogs and popups
 * outside the activity's window count too.
 */
package com.example.lecomics

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app in Robolectric, its host, against the stand-in backend.
 * The launcher is started; then each activity the app starts, in turn. After each, the visible text
 * of the screen (its windows, popups included) is printed and a PNG of it is written under target/screens.
 * It only does the host's part: it taps nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = Intent(app, SplashActivity::class.java)
        var step = 0
        // The cap of ten ends the run even if activities keep starting one another.
        while (intent != null && step < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            report(++step, activity)
            // nextStartedActivity takes the oldest intent not yet read, or null when nothing was
            // started, which ends the loop.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun settle() {
        // Fifteen rounds move the main looper's clock 400 ms each, 6 s in all. Each round also
        // sleeps 200 ms of real time so background threads can post results, and the final idle
        // runs what they posted.
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            Thread.sleep(200)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun report(step: Int, activity: Activity) {
        val name = activity.javaClass.simpleName
        @Suppress("UNCHECKED_CAST")
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews")
            .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
        val windows = views.filter { it.isShown && it.width > 0 && it.height > 0 }
        println("=== $step: $name ===")
        windows.forEach { printText(it) }
        val screen = activity.window.decorView
        // The picture takes the activity window's size; coerceAtLeast(1) keeps createBitmap from
        // getting a zero size before layout.
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE)
        val at = IntArray(2)
        // Each window is drawn at its own screen offset in list order, so later windows such as
        // popups land on top.
        windows.forEach {
            it.getLocationOnScreen(at)
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            it.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screens/$step-$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(screenshot: ${file.path})")
    }

    private fun printText(view: View) {
        // A hidden view hides its whole subtree; TextView subclasses such as buttons print their
        // text too.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printText(view.getChildAt(i))
    }
}
