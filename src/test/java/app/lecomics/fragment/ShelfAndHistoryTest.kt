/*
 * Checks the book shelf and read history fragments against the app's own AppDatabase. Each test
 * clears all tables, stores rows through io, shows the fragment in a new AppCompatActivity and
 * waits for its list. Clicks go straight to the adapters' item click listeners, and started
 * activities and toasts are read from Robolectric shadows. The history test also walks through
 * edit mode: selecting rows, toggling select-all and writing a deletion back to the database.
 */
package app.lecomics.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReadHistoryBaseBinding
import backend.Backend
import com.example.lecomics.adapter.BookShelfAdapter
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.model.BookShelfData
import com.example.lecomics.model.ReadHistoryData
import com.example.lecomics.ui.activity.BookInfoActivity
import com.example.lecomics.ui.activity.PageReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uni.UNI5F11C2F.R
import testing.waitFor
import testing.io

/** The shelf and the read history over the app's database. */
@RunWith(RobolectricTestRunner::class)
class ShelfAndHistoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fetched through getInstance on each use, so tests and fragments share the one app database.
     */
    private val db get() = AppDatabase.getInstance(app)!!
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        // The app database is shared, so rows left by another test are cleared to give each test
        // empty tables.
        io { db.clearAllTables() }
    }

    private fun <F : Fragment> show(fragment: F): F {
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun history(book: Int, chapter: Int, time: Long) = ReadHistoryData().apply {
        // Names are stored in Backend.encrypt form, the same form used for the shelf book's name.
        id = book; chapter_id = chapter; chapter_name = Backend.encrypt("c$chapter"); book_name = Backend.encrypt("b$book"); timestamp = time
    }

    @Test
    fun shelfListsAFollowedBookAndOpensIt() {
        io { db.bookShelfDao()!!.insert(BookShelfData().apply { id = 101; book_name = Backend.encrypt("Sky Pirates") }) }
        val shelf = show(BookShelfFragment())
        val list = shelf.requireView().findViewById<RecyclerView>(R.id.rv_book_shelf)!!
        waitFor { list.adapter?.itemCount == 1 }
        // With one book stored, the empty-shelf view must be hidden.
        assertEquals(View.GONE, shelf.requireView().findViewById<View>(R.id.ll_book_shelf_empty)!!.visibility)
        assertEquals(View.GONE, shelf.requireView().findViewById<View>(R.id.iv_activity_top_back)!!.visibility)
        val adapter = list.adapter as BookShelfAdapter
        // The listener is called directly, so no layout or view holder is needed.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 0)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(BookInfoActivity::class.java.name, started.component!!.className)
        assertEquals(101, started.getIntExtra("id", 0))
    }

    @Test
    fun historyListsOpensSelectsAndDeletes() {
        io { db.readHistoryDao()!!.insert(listOf(history(101, 10103, 1), history(102, 10202, 2))) }
        val fragment = show(ReadHistoryFragment())
        waitFor { fragment.adapter?.data?.size == 2 }
        // Book 102 has the later timestamp, 2, so it leads the list.
        assertEquals(102, fragment.historyList!![0].id)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.iv_activity_top_back)!!.visibility)
        val click = fragment.adapter!!.getOnItemClickListener()!!
        val row = fragment.requireView()

        // Position 1 is book 101, so the reader opens at its chapter 10103.
        click.onItemClick(fragment.adapter!!, row, 1)
        val started: Intent = shadowOf(host).nextStartedActivity
        assertEquals(PageReaderActivity::class.java.name, started.component!!.className)
        assertEquals(10103, started.extras!!.get("chapterId"))

        fragment.editButton!!.performClick()
        assertTrue(fragment.editMode)
        val binding = fragment.binding as ReadHistoryBaseBinding
        assertEquals(View.VISIBLE, binding.editLayout.visibility)
        click.onItemClick(fragment.adapter!!, row, 0)
        click.onItemClick(fragment.adapter!!, row, 1)
        // Both rows are chosen one by one, which sets the all-selected flag.
        assertTrue(fragment.isAllSelected)
        // Select-all reads the same flag: it now clears the choice.
        binding.selectAllButton.performClick()
        assertFalse(fragment.isAllSelected)
        assertEquals(0, fragment.historyList!!.count { it.selected == 1 })

        // Choosing position 0, book 102, and deleting leaves only 101, both in the fragment's list
        // and in the database.
        click.onItemClick(fragment.adapter!!, row, 0)
        fragment.delete(row)
        waitFor { fragment.historyList?.size == 1 }
        assertEquals(listOf(101), io { db.readHistoryDao()!!.getRecentHistory()!!.map { it.id } })
    }

    @Test
    fun deletingWithNoneChosenToasts() {
        val fragment = show(ReadHistoryFragment())
        // Nothing is chosen, so delete answers with the choose-a-book toast.
        fragment.delete(fragment.requireView())
        assertEquals(app.getString(R.string.please_choose_delete_book), ShadowToast.getTextOfLatestToast())
    }
}
