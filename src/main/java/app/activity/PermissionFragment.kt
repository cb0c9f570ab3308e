package app.activity

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {
    /**
     * Set after each launch. The result callback reads it to find which pending callback to run.
     */
    var requestCode = NO_REQUEST_CODE
    
    var pendingCode = -1
    
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val reqCode = requestCode
            // Removing the entry means each request code's callback runs at most once.
            val callback = PermissionState.pendingRequests.remove(reqCode)
            if (callback != null) {
                val granted = results.filter(Map.Entry<String, Boolean>::value)
                val denied = results.filterNot(Map.Entry<String, Boolean>::value).keys.toList()
                // All entries must be true. An empty results map also counts as granted, since 0
                // == 0.
                if (granted.size == results.size) {
                    callback.onGranted()
                } else {
                    if (denied.isNotEmpty()) {
                        callback.onDenied(denied)
                    }
                }
            }
        }
    
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A pendingCode of -1 means no settings return is expected, so the result is ignored.
            val reqCode = pendingCode.takeIf { it != -1 } ?: return@registerForActivityResult
            // The entry is read but not removed, so the request stays pending.
            val callback = PermissionState.pendingRequests[reqCode] ?: return@registerForActivityResult
            val permissions = callback.permissions
            val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissions.filter {
                    ContextCompat.checkSelfPermission(
                        callback.activity,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                }
            } else {
                permissions
            }
            // Before M, permissions are granted at install time and always count as granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || requiredPermissions.all {
                    ContextCompat.checkSelfPermission(
                        callback.activity,
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                }) {
                callback.onGranted()
            } else {
                // Whatever is still ungranted after returning from settings is reported as
                // permanently denied.
                val deniedPermanently = requiredPermissions
                if (deniedPermanently.isNotEmpty()) {
                    callback.onDeniedPermanently(deniedPermanently)
                }
            }
        }
    
    companion object {
        const val NO_REQUEST_CODE = 0
    }
}
