/*
 * Tests the book detail screen and the page reader against Backend and the app's Room database,
 * which setUp empties. book opens a detail screen and waits for its chapter list. Every database
 * call goes through io, and waitFor polls until the app's background work shows. Backend answers a
 * test overrides are cleared after it.
 */
package com.example.lecomics.ui.activity

import android.content.Intent
import android.widget.TextView
import app.async.ClickListener
import app.shared.Urls
import backend.Backend
import com.example.lecomics.adapter.ChapterAdapter
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.model.ReadHistoryData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uni.UNI5F11C2F.R
import testing.crashes
import testing.waitFor
import testing.io

/** Book detail and reader against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks AppDatabase for the instance again.
     */
    private val db get() = AppDatabase.getInstance(app)!!

    @Before
    fun setUp() {
        Backend.start()
        // Emptying every table keeps shelf and history rows from earlier tests out.
        io { db.clearAllTables() }
    }

    @After
    fun tearDown() = Backend.answers.clear()

    private fun book(id: Int): BookInfoActivity {
        val activity = Robolectric.buildActivity(BookInfoActivity::class.java,
            Intent(app, BookInfoActivity::class.java).putExtra("id", id)).setup().get()
        // The wait treats a non-null chapters as the sign that the chapter list has loaded.
        waitFor { activity.chapters != null }
        return activity
    }

    @Test
    fun detailShownFromBackend() {
        val activity = book(101)
        assertEquals(101, activity.bookInfo!!.id)
        assertEquals("Lin Wei", activity.mBinding.txtBookAuthorName.text.toString())
        // Chapter 6 has no content: 11 of 12 are listed.
        assertEquals(11, activity.mBinding.chapterList.adapter!!.itemCount)
        // With no reading history, the read button reads start_read.
        waitFor { activity.mBinding.readButton.text == activity.getString(R.string.start_read) }
        // The read button shows at the screen's bottom from the start.
        val at = IntArray(2).also { activity.mBinding.readButton.getLocationInWindow(it) }
        // The button's top in the window plus its height must equal the window's height, so its
        // bottom edge is the window's bottom edge.
        assertEquals(activity.window.decorView.height, at[1] + activity.mBinding.readButton.height)
    }

    @Test
    fun answersWithoutTheirDataLeaveTheScreenUp() {
        // A chapter list with no "data" object: the book is shown with no chapters.
        Backend.answers[Urls.CHAPTER_LIST] = "{}"
        val listless = book(101)
        assertEquals(101, listless.bookInfo!!.id)
        assertEquals(0, listless.mBinding.chapterList.adapter!!.itemCount)
        // A detail that is not JSON (an error page): the loading popup goes and no book is set.
        Backend.answers[Urls.BOOK_DETAIL] = "<html>Bad gateway</html>"
        assertEquals(listOf<Throwable>(), crashes {
            val broken = Robolectric.buildActivity(BookInfoActivity::class.java,
                Intent(app, BookInfoActivity::class.java).putExtra("id", 102)).setup().get()
            // isShowing == false stays false while popupWindow is null, so this waits until the
            // popup has been made and then dismissed.
            waitFor { broken.popupWindow?.isShowing == false }
            assertNull(broken.bookInfo)
        })
    }

    @Test
    fun followAndUnfollowReachTheShelf() {
        val activity = book(102)
        // One button follows and unfollows; collected reflects the last change.
        activity.mBinding.collectButton.performClick()
        waitFor { activity.collected }
        assertEquals(activity.getString(R.string.followed), activity.mBinding.tvFollow.text.toString())
        // Following writes the book to the shelf table, and unfollowing deletes the row, so the
        // later lookup gives null.
        assertEquals(102, io { db.bookShelfDao()!!.getBookById(102) }!!.id)
        activity.mBinding.collectButton.performClick()
        waitFor { !activity.collected }
        assertNull(io { db.bookShelfDao()!!.getBookById(102) })
        assertEquals(activity.getString(R.string.follow), activity.mBinding.tvFollow.text.toString())
    }

    @Test
    fun sortReverses() {
        val activity = book(103)
        val sort = activity.mBinding.allChapterList
        // One click sorts descending and sets the label to desc, so book 103's first chapter goes
        // from 10301 to 10305; a second click brings 10301 back.
        sort.performClick()
        assertEquals(activity.getString(R.string.desc), sort.text.toString())
        assertEquals(10305, activity.chapters!!.first().id)
        sort.performClick()
        assertEquals(10301, activity.chapters!!.first().id)
    }

    @Test
    fun chapterOpensReaderAndStoresHistory() {
        val activity = book(104)
        val adapter = activity.mBinding.chapterList.adapter as ChapterAdapter
        // The listener the activity set on the adapter is called directly, as a tap on a row would
        // call it.
        val click = adapter.getOnItemClickListener() as ClickListener
        // Positions 0 and 2, so the second click must overwrite the history row the first one
        // made.
        for (position in listOf(0, 2)) {
            click.onItemClick(adapter, activity.mBinding.chapterList, position)
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            // nextStartedActivity takes the intent off the queue, so the second round sees only
            // its own start.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PageReaderActivity::class.java.name, started.component!!.className)
            assertEquals(activity.chapters!![position].id, started.extras!!.get("chapterId"))
            // The history row is looked up by book id 104 and must hold the chapter opened last.
            val history = io { db.readHistoryDao()!!.getHistoryById(104) }!!
            assertEquals(activity.chapters!![position].id, history.chapter_id)
            assertEquals(activity.chapters!![position].name, history.chapter_name)
        }
    }

    @Test
    fun readerShowsPagesLoadsNextAndToastsAtLast() {
        io { db.readHistoryDao()!!.insert(ReadHistoryData().apply { id = 105; chapter_id = 10501; timestamp = 1 }) }
        // The name extra goes through Backend.encrypt, and the title must come out as the plain
        // "Chapter 1".
        val reader = Robolectric.buildActivity(PageReaderActivity::class.java,
            Intent(app, PageReaderActivity::class.java).putExtra("id", 105).putExtra("chapterId", 10501)
                .putExtra("name", Backend.encrypt("Chapter 1"))).setup().get()
        assertEquals("Chapter 1", reader.mBinding.topBar.tvTitle.text.toString())
        // At least three pages of chapter 1 must show before the next chapter is asked for.
        waitFor { reader.adapter!!.data.size >= 3 }
        // Reaching the end (a no-op if the list's own load-more is already under way).
        reader.adapter!!.loadMoreModule.loadMoreToLoading()
        // Chapter 2 has 4 pages and is the last.
        waitFor { reader.adapter!!.data.size == 7 && reader.chapterId == null }
        // The history is saved on the disk thread after the pages show.
        waitFor { io { db.readHistoryDao()!!.getHistoryById(105) }?.chapter_id == 10502 }
        // Seven pages minus chapter 2's four gives three for chapter 1, and a null chapterId means
        // there is no next chapter. This further load-more must toast already_last_chapter and
        // leave loading off.
        reader.adapter!!.loadMoreModule.loadMoreToLoading()
        waitFor { ShadowToast.shownToastCount() > 0 }
        // The toast's text is read from the message TextView in its view.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(reader.getString(R.string.already_last_chapter), toast!!.text.toString())
        assertFalse(reader.adapter!!.loadMoreModule.isLoading)
    }
}
