/*
 * Tests SearchActivity: a typed search and a hot-tag search, the result list and its link to a
 * book, no result, an answer that is not JSON, a blank word, and clearing the history. type fires
 * the editor's search action; results come from Backend, and the history lives in
 * searchHistoryDao, emptied in setUp.
 */
package com.example.lecomics.ui.activity

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.shared.Urls
import backend.Backend
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.model.SearchHistoryData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/** Search against the stand-in backend, with the history in the app's database. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use goes through AppDatabase.getInstance.
     */
    private val dao get() = AppDatabase.getInstance(app)!!.searchHistoryDao()!!

    @Before
    fun setUp() {
        Backend.start()
        io { AppDatabase.getInstance(app)!!.clearAllTables() }
    }

    @After
    fun tearDown() = Backend.answers.clear()

    /**
     * A toast made with text gives it directly; otherwise the text is read from the message
     * TextView of the toast's view. The result is null when neither has any.
     */
    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    private fun type(activity: SearchActivity, word: String) {
        activity.mBinding.etSearchWord.setText(word)
        // IME_ACTION_SEARCH reaches the activity's editor-action listener, as the keyboard's
        // search key would.
        activity.mBinding.etSearchWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun typedWordIsStoredAndItsResultsOpenABook() {
        val activity = open()
        // The spaces are trimmed: the record chip and the stored history both read "Pirates".
        type(activity, " Pirates ")
        val results = activity.mBinding.rvSearchResult
        waitFor { results.adapter?.itemCount == 2 }
        assertEquals(String.format(activity.getString(R.string.search_result_size), 2),
            activity.mBinding.tvSearchResultSize.text.toString())
        waitFor { activity.mBinding.flexSearchRecord.childCount == 1 }
        assertEquals("Pirates", (activity.mBinding.flexSearchRecord.getChildAt(0) as TextView).text)
        assertEquals(listOf("Pirates"), io { dao.getRecentSearches()!!.map { it.searchWord } })
        // A manual layout gives the RecyclerView a size; without one it binds no view holders to
        // click.
        results.layout(0, 0, 480, 800)
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookInfoActivity::class.java.name, started.component!!.className)
        // The second result is book 104, which is passed on as the id extra.
        assertEquals(104, started.getIntExtra("id", 0))
    }

    @Test
    fun hotTagIsSearched() {
        val activity = open()
        val tag = activity.mBinding.flexRecommendSearch.getChildAt(0) as TextView
        assertEquals(activity.resources.getStringArray(R.array.search_hots)[0], tag.text)
        tag.performClick()
        waitFor { activity.mBinding.rvSearchResult.adapter != null }
        // Both catalogue books whose names hold the hot word.
        assertEquals(2, activity.mBinding.rvSearchResult.adapter!!.itemCount)
    }

    @Test
    fun noResultToasts() {
        val activity = open()
        type(activity, "nothing-like-this")
        waitFor { toastText() == activity.getString(R.string.no_search_result) }
        // With no result, the toast shows and the result list stays hidden.
        assertEquals(View.GONE, activity.mBinding.rvSearchResult.visibility)
    }

    @Test
    fun answerThatIsNotJsonClosesTheLoadingPopup() {
        Backend.answers[Urls.SEARCH] = "<html>Bad gateway</html>"
        val activity = open()
        assertEquals(listOf<Throwable>(), crashes {
            type(activity, "Pirates")
            // Waits until the popup has been shown and dismissed; isShowing == false stays false
            // while mPopupWindow is null.
            waitFor { activity.mPopupWindow?.isShowing == false }
        })
        // No adapter is set when the answer cannot be parsed.
        assertNull(activity.mBinding.rvSearchResult.adapter)
    }

    @Test
    fun emptyWordIsIgnored() {
        val activity = open()
        // A word of spaces trims to empty, so nothing is searched, toasted or stored.
        type(activity, "   ")
        // Gives background work time to run, then runs the main looper, before asserting that
        // nothing happened.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.mBinding.flSearchResult.visibility)
        assertNull(toastText())
        assertTrue(io { dao.allSearchHistory!!.isEmpty() })
    }

    @Test
    fun deleteClearsTheHistory() {
        // One stored word, so the record area shows exactly one chip.
        io { dao.insert(SearchHistoryData().apply { searchWord = "Cat"; timestamp = 1L }) }
        val activity = open()
        waitFor { activity.mBinding.flexSearchRecord.childCount == 1 }
        // Both history loads (at once and after the ad check) are let finish first.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        activity.mBinding.ivDelete.performClick()
        // The chips and the record area go at once, but the database row is removed later, so that
        // check polls.
        assertEquals(0, activity.mBinding.flexSearchRecord.childCount)
        assertEquals(View.GONE, activity.mBinding.flSearchRecord.visibility)
        waitFor { io { dao.allSearchHistory!!.isEmpty() } }
    }
}
