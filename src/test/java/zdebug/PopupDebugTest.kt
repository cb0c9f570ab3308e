package zdebug

import android.content.pm.PackageManager
import android.os.Looper
import backend.Backend
import com.blankj.utilcode.util.SPUtils
import com.example.lecomics.MainActivity
import com.example.lecomics.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import razerdp.basepopup.BasePopupInitializer
import razerdp.basepopup.BasePopupSDK

@RunWith(RobolectricTestRunner::class)
class PopupDebugTest {
    val app = RuntimeEnvironment.getApplication()
    fun idle(n: Int) = repeat(n) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    @Test
    fun a() {
        BasePopupSDK::class.java.getDeclaredField("mApplicationContext").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(BasePopupInitializer::class.java)
        Backend.start()
        Backend.updateStatus = 1
        Backend.versionCode = 7
        SPUtils.getInstance().put("isAgree", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(30)
        val intent = shadowOf(app).nextStartedActivity
        println("DBG intent=" + intent)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(30)
        println("DBG dialog=" + ShadowAlertDialog.getLatestAlertDialog() + " finishing=" + main.isFinishing + " started=" + shadowOf(app).peekNextStartedActivity())
        Backend.stop()
    }

    @Test
    fun b() {
        BasePopupSDK::class.java.getDeclaredField("mApplicationContext").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(BasePopupInitializer::class.java)
        Backend.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(5)
        println("DBG agree=" + SPUtils.getInstance().getBoolean("isAgree") + " perm=" + shadowOf(splash).lastRequestedPermission)
        splash.checkPermission()
        idle(3)
        val asked = shadowOf(splash).lastRequestedPermission
        println("DBG asked=" + asked?.requestedPermissions?.toList() + " code=" + asked?.requestCode)
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle(40)
        println("DBG started=" + shadowOf(app).peekNextStartedActivity() + " timer=" + splash.delayTimer)
        Backend.stop()
    }
}
