/*
 * Drives requestPermissions on a FragmentActivity and checks the callback order through events.
 * answer plays the system's part: it checks which permission the last dialog asked for, grants it
 * when accepted and delivers the result. The cases cover grant, denial, a rationale before the
 * dialog, a permission already held, an interrupted request, a mix of rationale and plain
 * permissions, release of a pending request at destroy, and a result arriving after recreation.
 * PermissionState is static, so tests compare pending counts with the size they found rather than
 * with zero.
 */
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
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequestsTest {
    private val perm = Manifest.permission.CAMERA
    /**
     * setup() takes the activity through create, start and resume before any request.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private val events = mutableListOf<String>()

    /**
     * relaunch makes the rationale callback open the dialog at once; false leaves the request
     * waiting in PermissionState.
     */
    private fun request(vararg asked: String = arrayOf(perm), relaunch: Boolean = true) = activity.requestPermissions {
        permissions = asked.toList()
        onGranted = { events += "granted" }
        onDenied = { events += "denied $it" }
        onShowRationale = { events += "rationale ${it.permissions}"; if (relaunch) LaunchPermissionAction(it) }
    }

    // Answers the system dialog the last launch opened.
    private fun answer(result: Int, asked: String = perm) {
        val shown = shadowOf(activity).lastRequestedPermission
        // Fails when the dialog asked for anything but the one expected permission.
        assertEquals(listOf(asked), shown.requestedPermissions.toList())
        // As the system does, a permission granted in the dialog is held from then on.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(asked)
        activity.onRequestPermissionsResult(shown.requestCode, shown.requestedPermissions, intArrayOf(result))
        // The system's dispatch also ends the request, so the next one opens its own dialog.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        // Idling runs the callbacks the result posted to the main looper.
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
        // With a rationale due, the rationale callback comes first, and the relaunch inside it
        // opens the dialog answered below.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(perm, true)
        request()
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("rationale [$perm]", "granted"), events)
    }

    @Test
    fun alreadyGrantedSkipsTheDialog() {
        shadowOf(activity.application).grantPermissions(perm)
        val pending = PermissionState.pendingRequests.size
        request()
        assertEquals(listOf("granted"), events)
        // No dialog and no pending entry: a permission already held is reported granted at once.
        assertTrue(shadowOf(activity).lastRequestedPermission == null)
        assertEquals(pending, PermissionState.pendingRequests.size)
    }

    @Test
    fun interruptedRequestIsDenied() {
        request()
        val shown = shadowOf(activity).lastRequestedPermission
        // Empty arrays, as the system sends when a request is cut short, count as a denial of
        // everything asked.
        activity.onRequestPermissionsResult(shown.requestCode, arrayOf(), intArrayOf())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("denied [$perm]"), events)
    }

    @Test
    fun grantedOnlyOnceTheRationaleSubsetIsGrantedTooAndReleasedAtDestroy() {
        val other = Manifest.permission.RECORD_AUDIO
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(perm, true)
        val pending = PermissionState.pendingRequests.size
        var again: PermissionRequestAgain? = null
        activity.requestPermissions {
            permissions = listOf(perm, other)
            onGranted = { events += "granted" }
            onShowRationale = { again = it }
        }
        // The plain permission is asked first, on its own. Granting it fires nothing while the
        // rationale one is still open.
        answer(PackageManager.PERMISSION_GRANTED, other)
        assertEquals(listOf<String>(), events)
        // Relaunching from the saved rationale handle asks for the rest; granted reaches events
        // only once both are held.
        LaunchPermissionAction(again!!)
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("granted"), events)

        // A rationale that is never asked again is let go with its screen.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(other, true)
        shadowOf(activity.application).denyPermissions(other)
        request(other, relaunch = false)
        // Without a relaunch the request stays pending, one more entry, until the activity is
        // destroyed.
        assertEquals(pending + 1, PermissionState.pendingRequests.size)
        controller.pause().stop().destroy()
        assertEquals(pending, PermissionState.pendingRequests.size)
    }

    @Test
    fun resultAfterRotationReachesItsRequest() {
        // Ahead of a fresh fragment's code, as in any process that asked before.
        PermissionState.requestCounter.incrementAndGet()
        request()
        val shown = shadowOf(activity).lastRequestedPermission
        // recreate gives a new activity, and the result delivered to it still reaches the
        // callbacks registered before.
        val rotated = controller.recreate().get()
        shadowOf(activity.application).grantPermissions(perm)
        rotated.onRequestPermissionsResult(shown.requestCode, shown.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("granted"), events)
    }
}
