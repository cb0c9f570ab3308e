/*
 * Room reads for bookshelf entries in tb_book_shelf, by id or all at once, plus the inherited
 * writes.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import com.example.lecomics.model.BookShelfData

@Dao
interface BookShelfDao : BaseDao<BookShelfData> {

    @Query("SELECT * FROM tb_book_shelf where id=:bookId")
    fun getBookById(bookId: Int): BookShelfData?

    @Query("SELECT * FROM tb_book_shelf")
    fun getAllBooks(): ArrayList<BookShelfData>?

}
