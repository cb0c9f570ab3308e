package app.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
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
            val callback = PermissionState.pendingRequests[reqCode]
            if (callback != null) {
                val granted = results.filter(Map.Entry<String, Boolean>::value)
                // The request's permissions that this result leaves out and that are not held: a
                // rationale subset still to be asked, or all of them when an interrupted request
                // gives an empty map.
                val unanswered = callback.permissions.filter {
                    it !in results && ContextCompat.checkSelfPermission(callback.activity, it) != PackageManager.PERMISSION_GRANTED
                }
                val denied = results.filterNot(Map.Entry<String, Boolean>::value).keys.toList().ifEmpty { unanswered }
                // All entries must be true and the rest of the request held; a granted subset
                // with a rationale subset still to come leaves the callback pending.
                if (granted.size == results.size && unanswered.isEmpty()) {
                    // Removing the entry means each request code's callback runs at most once.
                    PermissionState.pendingRequests.remove(reqCode)
                    callback.onGranted()
                } else if (granted.size < results.size || results.isEmpty()) {
                    PermissionState.pendingRequests.remove(reqCode)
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
                if (requiredPermissions.isNotEmpty()) {
                    callback.onDeniedPermanently(requiredPermissions)
                }
            }
        }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated with its activity (a rotation) while the dialog shows: the result still goes
        // to the request that launched it.
        requestCode = savedInstanceState?.getInt(REQUEST_CODE_KEY, requestCode) ?: requestCode
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(REQUEST_CODE_KEY, requestCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests of a screen that goes for good (a rationale never asked again) are released; a
        // rotation keeps them for the recreated fragment.
        if (activity?.isChangingConfigurations != true) {
            PermissionState.pendingRequests.values.removeAll { (it.fragment ?: it.activity) === (parentFragment ?: activity) }
        }
    }

    companion object {
        const val NO_REQUEST_CODE = 0
        private const val REQUEST_CODE_KEY = "requestCode"
    }
}
