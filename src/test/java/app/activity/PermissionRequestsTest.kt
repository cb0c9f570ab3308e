package app.activity

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequestsTest {
    private val perm = Manifest.permission.CAMERA
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = mutableListOf<String>()

    private fun request() = activity.requestPermissions {
        permissions = listOf(perm)
        onGranted = { events += "granted" }
        onDenied = { events += "denied $it" }
        onShowRationale = { events += "rationale ${it.permissions}"; LaunchPermissionAction(it) }
    }

    // Answers the system dialog the last launch opened.
    private fun answer(result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(perm), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun grantedThroughTheDialog() {
        request()
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("granted"), events)
    }

    @Test
    fun deniedThroughTheDialog() {
        request()
        answer(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("denied [$perm]"), events)
    }

    @Test
    fun grantedAfterRationale() {
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(perm, true)
        request()
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("rationale [$perm]", "granted"), events)
    }

    @Test
    fun alreadyGrantedSkipsTheDialog() {
        shadowOf(activity.application).grantPermissions(perm)
        request()
        assertEquals(listOf("granted"), events)
        assertTrue(shadowOf(activity).lastRequestedPermission == null)
    }
}
