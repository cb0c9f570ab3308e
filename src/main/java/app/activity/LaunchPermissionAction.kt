package app.activity

/**
 * Relaunches the rationale subset under its original code, so the result reaches the same pending
 * callback.
 */
val LaunchPermissionAction: (PermissionRequestAgain) -> Unit = {
    val origin = it.kPermissionFragment
    val reqCode = it.requestCode
    origin.permissionLauncher.launch(it.permissions.toTypedArray())
    origin.requestCode = reqCode
}
