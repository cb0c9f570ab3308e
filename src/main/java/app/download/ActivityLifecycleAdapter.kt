/*
 * Supplies empty, final bodies for six of the Activity lifecycle callbacks, so a subclass cannot
 * override them and has to implement only onActivityDestroyed, which is left abstract here.
 */
package app.download

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 目的：Application.ActivityLifecycleCallbacks 空实现
 */
abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    final override fun onActivityPaused(activity: Activity) {
    }

    final override fun onActivityStarted(activity: Activity) {
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    final override fun onActivityStopped(activity: Activity) {
    }

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    final override fun onActivityResumed(activity: Activity) {
    }

}
