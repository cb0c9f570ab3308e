/*
 * Suspends only for the DAO read. After withContext it resumes on the caller's dispatcher, so
 * showSearchHistory runs wherever invoke was called.
 */
package app.async

import com.example.lecomics.ui.activity.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchHistoryCoroutine(private val activity: SearchActivity) {

    /**
     * Reads the five newest searches on IO and shows them as history tags.
     */
    suspend operator fun invoke() {
        val recentSearches = withContext(Dispatchers.IO) {
            activity.searchHistoryDao!!.getRecentSearches()
        }
        // A null from the DAO is shown as an empty list.
        activity.showSearchHistory(recentSearches ?: arrayListOf())
    }
}
