/*
 * Room reads for tb_read_history, one entry by id or every entry newest first by timestamp, plus
 * the inherited writes.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.example.lecomics.model.ReadHistoryData

@Dao
interface ReadHistoryDao : BaseDao<ReadHistoryData> {

    @Query("SELECT * FROM tb_read_history where id=:bookId")
    fun getHistoryById(bookId: Int): ReadHistoryData?

    @Query("SELECT * FROM tb_read_history order by timestamp desc")
    fun getRecentHistory(): ArrayList<ReadHistoryData>?

}
