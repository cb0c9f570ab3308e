/*
 * Shared request counter and callbacks awaiting a result, keyed by request code.
 */
package app.activity

import java.util.concurrent.atomic.AtomicInteger

object PermissionState {
    val requestCounter = AtomicInteger(0)
    val pendingRequests = LinkedHashMap<Int, PermissionRequestCallback>()
    var retryRequests = LinkedHashMap<Int, PermissionRequestAgain>()
}
