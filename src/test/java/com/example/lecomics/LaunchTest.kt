/*
 * Tests the launch path of SplashActivity and MainActivity: the agreement dialog, permissions, the
 * splash ad, the take-down notice, the update download and the bottom tabs. Tests steer the app by
 * setting Backend fields before launching, and tearDown puts them back. waitFor and nextStarted
 * poll while background threads work, and shown finds views in every window. launchToMain skips
 * straight to the main screen.
 */
package com.example.lecomics

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.core.content.FileProvider
import app.shared.Urls
import backend.Backend
import com.blankj.utilcode.util.SPUtils
import com.example.lecomics.ui.activity.SplashAdvertActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import razerdp.basepopup.BasePopupInitializer
import razerdp.basepopup.BasePopupSDK
import uni.UNI5F11C2F.R
import java.io.File
import testing.crashes

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // BasePopup keeps the application it was started with in a static that outlives each
        // test's application: start it again on this one, as a fresh process would.
        BasePopupSDK::class.java.getDeclaredField("mApplicationContext").apply { isAccessible = true }.set(null, null)
        // setupContentProvider creates the initializer and runs its onCreate on this test's
        // application, now that the static is empty.
        Robolectric.setupContentProvider(BasePopupInitializer::class.java)
        // FileProvider keeps the roots it first resolved (an earlier test's app folders) in a static:
        // drop them so the install page's content URI is made from this test's folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // SPUtils keeps its SharedPreferences across tests: start from a fresh install.
        SPUtils.getInstance().clear()
        Backend.start()
    }

    @After
    fun tearDown() {
        // Back to the backend's own settings for the next test.
        Backend.adConfig.putAll(mapOf("status" to "1", "enable_ad" to "0", "ad_status" to "0", "open_status" to "0"))
        Backend.updateStatus = 0
        Backend.versionCode = 1
        Backend.answers.clear()
        Backend.stop()
    }

    /** Lets the main looper and the app's background threads run until [done] or ~20 s. */
    private fun waitFor(done: () -> Boolean) {
        // Each round runs all due main-looper work before checking done, so results that
        // background threads posted are seen. On timeout it returns quietly and leaves the failure
        // to the caller's assertion.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    private fun nextStarted(): Intent? {
        // peek leaves the intent queued and nextStartedActivity then takes it, so each call
        // returns a new start, or null if none came in time.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** The shown view with this id in any window (popups included), or null. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> shown(id: Int): T? {
        // mViews holds the root view of every window added through the window manager, in the
        // order they were added.
        val roots = WindowManagerGlobal::class.java.getDeclaredField("mViews")
            .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
        // Walked by hand: the popup's root (PopupDecorViewProxy) does not pass findViewById on.
        fun find(view: View): View? = if (view.id == id && view.isShown) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // Reversed so the newest window, the one on top, is searched first when two windows show
        // the same id.
        return roots.reversed().firstNotNullOfOrNull { find(it) } as T?
    }

    /**
     * Null while no shown TextView has this id, which the waits use to tell that a dialog is not
     * up yet.
     */
    private fun dialogText(id: Int) = shown<TextView>(id)?.text?.toString()

    private fun clickDialog(id: Int) {
        // Throws at once if the view is not shown; idle then runs whatever the click posted.
        shown<TextView>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launchToMain(): MainActivity {
        // With isAgree already saved, the splash skips the agreement and the permission request
        // and goes on to MainActivity.
        SPUtils.getInstance().put("isAgree", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = nextStarted()!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // MainActivity is built from the intent the splash started, so the extras it put there
        // reach it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstLaunchAgreementThenConfigAndMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { dialogText(R.id.tv_dialog_title) != null }
        assertEquals(app.getString(R.string.policy_agreement), dialogText(R.id.tv_dialog_title))
        // The install time is saved on the first launch, before the user has agreed.
        assertTrue(SPUtils.getInstance().getLong("installTime", -1L) > 0)

        clickDialog(R.id.tv_dialog_right)
        assertTrue(SPUtils.getInstance().getBoolean("isAgree"))
        // The runtime permissions are asked for; the launch goes on once they are answered.
        val asked = shadowOf(splash).lastRequestedPermission
        // Every asked permission is answered as granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        shadowOf(app).clearNextStartedActivities() // the system permission dialog
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashAdWhenOpenStatusIsOne() {
        // With ads enabled and open_status 1, the splash hands over to the splash ad screen
        // instead of MainActivity.
        Backend.adConfig.putAll(mapOf("enable_ad" to "1", "ad_status" to "0", "open_status" to "1"))
        SPUtils.getInstance().put("isAgree", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(SplashAdvertActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun refusingTwiceClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { dialogText(R.id.tv_dialog_left) != null }
        // The first refusal only changes the left button's text to out_app; the second closes the
        // splash, and isAgree stays unset.
        clickDialog(R.id.tv_dialog_left)
        waitFor { dialogText(R.id.tv_dialog_left) == app.getString(R.string.out_app) }
        assertEquals(app.getString(R.string.out_app), dialogText(R.id.tv_dialog_left))
        clickDialog(R.id.tv_dialog_left)
        assertTrue(splash.isFinishing)
        assertTrue(!SPUtils.getInstance().getBoolean("isAgree"))
    }

    @Test
    fun laterLaunchSkipsTheAgreement() {
        SPUtils.getInstance().put("isAgree", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialogText(R.id.tv_dialog_title))
        assertNull(shadowOf(splash).lastRequestedPermission)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun takeDownStatusClosesTheMainScreen() {
        // Status 0 makes MainActivity show the take-down dialog, and the screen stays open until
        // its right button is pressed.
        Backend.adConfig["status"] = "0"
        val main = launchToMain()
        waitFor { dialogText(R.id.tv_dialog_content) != null }
        assertEquals(app.getString(R.string.app_take_down), dialogText(R.id.tv_dialog_content))
        assertTrue(!main.isFinishing)
        clickDialog(R.id.tv_dialog_right)
        assertTrue(main.isFinishing)
    }

    @Test
    fun availableUpdateDownloadsTheApk() {
        // The update flag with version code 7 brings up an AlertDialog titled with v and the
        // backend's version name.
        Backend.updateStatus = 1
        Backend.versionCode = 7
        launchToMain()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("v${Backend.versionName}", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The file name carries the version code, 7 here; the external cache is used when there is
        // one, otherwise the internal cache.
        val apk = File(app.externalCacheDir ?: app.cacheDir, "lecomics_7.apk")
        // Done: the downloaded APK is handed to the install page.
        val install = nextStarted()
        // The install intent was awaited first, so the download has finished before the file's
        // length is read.
        assertTrue(apk.length() > 0)
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun versionReplyWithoutUpdateDataAsksForNone() {
        // An empty reply and an HTML error page each run a full launch in this one test; each must
        // leave crashes with an empty list and show no update dialog.
        for (reply in listOf("", "<html>Bad gateway</html>")) {
            Backend.answers[Urls.VERSION_CHECK] = reply
            assertEquals(listOf<Throwable>(), crashes {
                launchToMain()
                repeat(10) {
                    Thread.sleep(100)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            })
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        }
    }

    @Test
    fun eachBottomTabShowsItsScreen() {
        val main = launchToMain()
        // mapOf keeps this order, so each selection differs from the one before, and the homepage
        // tab comes last.
        val tabs = mapOf(
            R.id.navi_update to "UpdateFragment", R.id.navi_book_shelf to "BookShelfFragment",
            R.id.navi_history to "ReadHistoryFragment", R.id.navi_mine to "MineFragment",
            R.id.navi_homepage to "HomepageFragment"
        )
        for ((item, screen) in tabs) {
            main.mBinding.navView.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one fragment must be visible after each switch, and it must have its view.
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(screen), shown.map { it.javaClass.simpleName })
            assertNotNull(shown[0].view)
        }
    }
}
