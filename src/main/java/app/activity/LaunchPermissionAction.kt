/*
 * Relaunches a retry's permissions through its fragment and records the request code there.
 */
package app.activity

val LaunchPermissionAction: (PermissionRequestAgain) -> Unit = {
    val origin = it.permissionFragment
    origin.permissionLauncher.launch(it.permissions.toTypedArray())
    origin.requestCode = it.requestCode
}
