package app.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SearchHistoryDao : BaseDao<Any> {

    /**
     * Only the five newest searches, by timestamp.
     */
    @Query("SELECT * FROM tb_search_history order by timestamp desc limit 5")
    fun getRecentSearches(): ArrayList<Any>?

    @Query("SELECT * FROM tb_search_history")
    fun getAllSearches(): ArrayList<Any>?

}
