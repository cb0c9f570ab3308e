/*
 * A single process-wide list of open screens, kept in the order they were created.
 */
package app.activity

import android.app.Activity

/**
 * The live screens, added by the base activity when created and removed when destroyed.
 */
object ActivityStack {
    val activities = mutableListOf<Activity>()
}
