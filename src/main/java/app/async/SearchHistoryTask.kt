/*
 * Runs on a background executor for the insert and the read, then hands only the view update to
 * runOnUiThread, with the list it has already read.
 */
package app.async

import com.example.lecomics.model.SearchHistoryData
import com.example.lecomics.ui.activity.SearchActivity

/**
 * Kind 0 stores the searched word with the current time on diskIO and then shows the refreshed
 * history tags on the main thread.
 */
class SearchHistoryTask(
    private val activity: SearchActivity,
    private val searchWord: String,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Any other kind does nothing.
        if (kind == 0) {
            val searchHistoryData = SearchHistoryData()
            searchHistoryData.searchWord = searchWord
            searchHistoryData.timestamp = System.currentTimeMillis()
            activity.searchHistoryDao!!.insert(searchHistoryData)
            // Read after the insert, so the refreshed tags can include this word.
            val recentSearches = activity.searchHistoryDao!!.getRecentSearches()
            activity.runOnUiThread { activity.showSearchHistory(recentSearches ?: arrayListOf()) }
        }
    }
}
