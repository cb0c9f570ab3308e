/*
 * Room access to tb_search_history: at most the five newest searches, every search in no set
 * order, or a wipe of the whole table.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.example.lecomics.model.SearchHistoryData

@Dao
interface SearchHistoryDao : BaseDao<SearchHistoryData> {

    @Query("SELECT * FROM tb_search_history order by timestamp desc limit 5")
    fun getRecentSearches(): ArrayList<SearchHistoryData>?

    @get:Query("SELECT * FROM tb_search_history")
    val allSearchHistory: ArrayList<SearchHistoryData>?

    @Query("DELETE FROM tb_search_history")
    fun deleteAll()

}
