/*
 * Room entity in tb_search_history; wordId is generated on insert while left at 0.
 */
package com.example.lecomics.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_search_history")
class SearchHistoryData {
    @PrimaryKey(autoGenerate = true)
    var wordId: Int = 0
    var searchWord: String? = null
    var timestamp: Long? = null
}
