/*
 * Room entity stored in table tb_read_history, one row per record, with every field except the key
 * nullable.
 */
package com.example.lecomics.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_read_history")
class ReadHistoryData {
    /**
     * Room generates readId on insert while it stays 0.
     */
    @PrimaryKey(autoGenerate = true)
    var readId: Int = 0
    var id: Int? = null
    var chapter_id: Int? = null
    var chapter_name: String? = null
    var book_name: String? = null
    var author_name: String? = null
    var src_url: String? = null
    var timestamp: Long? = null
    var selected: Int? = null
}
