/*
 * Mutable request state that the builder fills in before dispatch. Every handler starts with a
 * default, so callers set only the outcomes they care about.
 */
package app.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * One permission request: what to ask for and what to run on each outcome. Built by
 * requestPermissions { } and dispatched through PermissionFragment.
 */
class PermissionRequestCallback(val activity: FragmentActivity, val fragment: Fragment? = null) {
    var permissions: List<String> = emptyList()
    var onGranted: () -> Unit = NoArgUnitAction
    var onDenied: (List<String>) -> Unit = DeniedListAction
    /**
     * Starts as the shared no-op, so a permanent denial does nothing unless the builder assigns a
     * handler.
     */
    var onDeniedPermanently: (List<String>) -> Unit = DeniedPermanentlyListAction
    var onShowRationale: (PermissionRequestAgain) -> Unit = LaunchPermissionAction
}
