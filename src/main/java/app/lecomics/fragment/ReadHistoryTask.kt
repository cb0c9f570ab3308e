/*
 * Looks the row up in the fragment's historyList only when run, so a null list means no update.
 * The new stamp is in milliseconds since the epoch.
 */
package app.lecomics.fragment

import com.example.lecomics.database.AppDatabase
import java.util.Date

/**
 * Run on diskIO as a history row is opened: its timestamp becomes now, so it moves to the top.
 */
class ReadHistoryTask(private val fragment: ReadHistoryFragment, private val position: Int) : Runnable {
    override fun run() {
        val history = fragment.historyList?.get(position) ?: return
        history.timestamp = Date().time
        AppDatabase.getInstance(fragment.requireContext())?.readHistoryDao()?.update(history)
    }
}
