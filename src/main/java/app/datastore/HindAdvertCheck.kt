/*
 * Returns true unless enable_ad reads 1; when ad_status also reads 1, returns true only within
 * 3600000 ms of the stored install time.
 */
package app.datastore

import com.blankj.utilcode.util.SPUtils
import java.util.Date

object HindAdvertCheck {
    suspend fun isHindAdvert(): Boolean {
        if (Integer.parseInt(PreferenceReader.readString("0", "enable_ad")) == 1) {
            if (Integer.parseInt(PreferenceReader.readString("0", "ad_status")) == 1) {
                // A missing installTime reads as -1, so the elapsed time is huge and the result is
                // false.
                val installTime = SPUtils.getInstance().getLong("installTime", -1L)
                // Ads stay hidden during the first hour after install
                return ((Date().time - installTime) >= 3600000L).not()
            }
            return false
        }
        return true
    }
}
