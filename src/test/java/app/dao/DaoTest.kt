/*
 * Checks the Room DAOs for search history, book shelf and read history against an in-memory
 * AppDatabase. JUnit builds a new test instance for each test, so each test gets its own empty
 * database, closed afterwards. Main-thread queries are allowed because the tests call the DAOs
 * directly on the test thread.
 */
package app.dao

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.model.BookShelfData
import com.example.lecomics.model.ReadHistoryData
import com.example.lecomics.model.SearchHistoryData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun searchHistoryKeepsNewestFiveAndClears() {
        val dao = db.searchHistoryDao()!!
        for (i in 1..7) {
            dao.insert(SearchHistoryData().apply { searchWord = "word$i"; timestamp = i.toLong() })
        }
        // Seven words carry timestamps 1 to 7. The recent query returns the five newest, newest
        // first, while the full list still holds all seven.
        assertEquals(listOf("word7", "word6", "word5", "word4", "word3"), dao.getRecentSearches()!!.map { it.searchWord })
        assertEquals(7, dao.allSearchHistory!!.size)
        dao.deleteAll()
        assertEquals(0, dao.allSearchHistory!!.size)
    }

    @Test
    fun bookShelfAddFindRemove() {
        val dao = db.bookShelfDao()!!
        dao.insert(BookShelfData().apply { id = 101; book_name = "name"; tags = "Adventure" })
        dao.insert(BookShelfData().apply { id = 102 })
        val stored = dao.getBookById(101)!!
        assertEquals("Adventure", stored.tags)
        assertEquals(2, dao.getAllBooks()!!.size)
        dao.delete(stored)
        // After delete, lookup by id returns null.
        assertNull(dao.getBookById(101))
        assertEquals(1, dao.getAllBooks()!!.size)
    }

    @Test
    fun readHistoryUpdatesAndListsNewestFirst() {
        val dao = db.readHistoryDao()!!
        dao.insert(ReadHistoryData().apply { id = 101; chapter_id = 10101; timestamp = 1L })
        dao.insert(ReadHistoryData().apply { id = 102; chapter_id = 10201; timestamp = 2L })
        val first = dao.getHistoryById(101)!!
        first.chapter_id = 10103
        first.timestamp = 3L
        // Raising 101's timestamp from 1 to 3 moves it ahead of 102, whose timestamp is 2, in the
        // newest-first list.
        dao.update(first)
        val recent = dao.getRecentHistory()!!
        assertEquals(listOf(101, 102), recent.map { it.id })
        assertEquals(10103, recent[0].chapter_id)
    }
}
