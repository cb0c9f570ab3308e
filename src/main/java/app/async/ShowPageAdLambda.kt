/*
 * Checks HindAdvertCheck.isHindAdvert() on the IO dispatcher. If ads are not hidden, it then loads
 * an information ad on the caller's context, using the key read from preference
 * information_ad_read_one.
 */
package app.async

import com.example.lecomics.ui.activity.PageReaderActivity
import app.datastore.HindAdvertCheck
import app.datastore.PreferenceReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowPageAdLambda(private val activity: PageReaderActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adsHidden = withContext(Dispatchers.IO) { HindAdvertCheck.isHindAdvert() }
        if (!adsHidden) {
            val informationAdKey = PreferenceReader.readString("", "information_ad_read_one")
            PageReaderActivity.loadInformationAd(activity, informationAdKey, true, 2)
        }
    }
}
