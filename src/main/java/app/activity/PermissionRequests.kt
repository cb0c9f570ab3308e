/*
 * Starts a permission request from an activity or a fragment. If every permission is already held,
 * the callback is granted at once. Otherwise the rest are split in two: those needing a rationale
 * go to the callback's onShowRationale, and the others are launched straight away through a
 * headless PermissionFragment. While a request is pending, its callback sits in PermissionState
 * under a fresh request code until the fragment's result handler removes it.
 */
package app.activity

import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Reuses the tagged PermissionFragment from the fragment's child manager, or else from the
 * activity's manager. If there is none, it adds one synchronously so its launcher can be used at
 * once.
 */
fun findOrCreateFragment(action: PermissionRequestCallback): PermissionFragment {
    val manager = action.fragment?.childFragmentManager ?: action.activity.supportFragmentManager
    val existing = manager.findFragmentByTag(
        "base.k.permission.fragment.tag"
    ) as? PermissionFragment
    if (existing == null) {
        return PermissionFragment().also { f ->
            manager.beginTransaction()
                .add(f, "base.k.permission.fragment.tag")
                .commitNowAllowingStateLoss()
        }
    }
    return existing
}

@RequiresApi(Build.VERSION_CODES.M)
fun dispatchRequest(action: PermissionRequestCallback) {
    val permissions = action.permissions
    //no permissions case
    if (permissions.isEmpty()) {
        action.onGranted()
        return
    }
    val reqCode = PermissionState.requestCounter.getAndIncrement()
    //all granted
    val denied = permissions.filter {
        !(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(
                    action.activity,
                    it
                ) == PackageManager.PERMISSION_GRANTED)
    }
    if (denied.isEmpty()) {
        action.onGranted()
        return
    }
    // Kept only while a dialog or a rationale is still to answer.
    PermissionState.pendingRequests[reqCode] = action
    //partially denied
    val retry = permissions.filter {
        ActivityCompat.shouldShowRequestPermissionRationale(action.activity, it)
    }
    // Filters the full list, not only the denied ones, so permissions already held are asked again
    // too; for example, held A and unheld B with no rationale launch both.
    val request = permissions.filterNot(retry::contains)
    if (retry.isNotEmpty()) {
        action.onShowRationale(PermissionRequestAgain(findOrCreateFragment(action), retry, reqCode))
    }
    if (request.isNotEmpty()) {
        val fragment = findOrCreateFragment(action)
        fragment.permissionLauncher.launch(request.toTypedArray())
        // Set after the launch, but the result arrives later, so the handler still reads this
        // code.
        fragment.requestCode = reqCode
    }
}

@RequiresApi(Build.VERSION_CODES.M)
fun FragmentActivity.requestPermissions(init: PermissionRequestCallback.() -> Unit) {
    PermissionRequestCallback(activity = this).apply(init).also(::dispatchRequest)
}

@RequiresApi(Build.VERSION_CODES.M)
fun Fragment.requestPermissions(init: PermissionRequestCallback.() -> Unit) {
    PermissionRequestCallback(activity = requireActivity(), fragment = this).apply(init).also(::dispatchRequest)
}
