/*
 * Chooses the first screen after the splash. It opens MainActivity directly when isHindAdvert
 * returns true. Otherwise it opens SplashAdvertActivity when open_status is 1, and MainActivity
 * for any other value.
 */
package app.launch

import android.content.Intent
import com.example.lecomics.MainActivity
import com.example.lecomics.SplashActivity
import com.example.lecomics.ui.activity.SplashAdvertActivity
import app.datastore.HindAdvertCheck
import app.datastore.PreferenceReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashStartCoroutine(private val activity: SplashActivity){

    suspend fun start(){

        // isHindAdvert runs on the IO dispatcher, and start resumes on the caller's context before
        // starting an activity.
        val isHide = withContext(Dispatchers.IO){
            HindAdvertCheck.isHindAdvert()
        }
        if (isHide) {
            activity.startActivity(Intent(activity.mActivity!!, MainActivity::class.java))
            // Passing 0 for both animations switches to MainActivity with no transition, while the
            // ad screen keeps the default one.
            activity.overridePendingTransition(0, 0)
        } else {
            if (PreferenceReader.readString("0", "open_status").toInt() == 1) {
                activity.startActivity(Intent(activity.mActivity!!, SplashAdvertActivity::class.java))
            } else {
                activity.startActivity(Intent(activity.mActivity!!, MainActivity::class.java))
                activity.overridePendingTransition(0, 0)
            }
        }

    }
}
