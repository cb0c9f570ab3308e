/*
 * Carries the fragment, the permissions to ask again and their request code.
 */
package app.activity

data class PermissionRequestAgain(
    val permissionFragment: PermissionFragment,
    val permissions: List<String>,
    val requestCode: Int
)
