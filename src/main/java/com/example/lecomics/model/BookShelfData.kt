package com.example.lecomics.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 功能描述：书架的model
 */
@Entity(tableName = "tb_book_shelf")
class BookShelfData {
    /**
     * 该表的主键，自增长
     */
    @PrimaryKey(autoGenerate = true)
    var bookShelfId: Int = 0

    /**
     * Separate from bookShelfId, which Room assigns on insert when left at 0.
     */
    var id:Int? = null
    var summary:String? = null
    var src_url:String? = null
    var book_name:String? = null
    var tags:String? = null
    var author_name:String? = null
}
