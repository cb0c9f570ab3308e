package zdebug

import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import com.example.lecomics.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupDebugTest {
    @Test
    fun debug() {
        Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer::class.java)
        println("DBG sdkApp=" + razerdp.basepopup.BasePopupSDK.getApplication())
        val c = Robolectric.buildActivity(SplashActivity::class.java)
        c.create()
        println("DBG after create top=" + razerdp.basepopup.BasePopupSDK.getInstance().topActivity)
        c.start().postCreate(null).resume().visible()
        println("DBG after resume top=" + razerdp.basepopup.BasePopupSDK.getInstance().topActivity)
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        @Suppress("UNCHECKED_CAST")
        val roots = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
        roots.forEach { println("DBG root " + it + " shown=" + it.isShown + " " + it.width + "x" + it.height) }
    }
}
