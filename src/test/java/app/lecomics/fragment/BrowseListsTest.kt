/*
 * Opens each home and mine fragment in a bare AppCompatActivity and checks what it lists and which
 * screen a tap starts. Backend.start runs before every test and feeds the lists. show commits a
 * fragment synchronously into a new host, and tap waits for a list to fill, lays it out and clicks
 * a row. The host's shadow then reports the activity the click started. Book rows must open
 * BookInfoActivity with the book id as the id extra.
 */
package app.lecomics.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lecomics.model.ClassData
import com.example.lecomics.ui.activity.BookInfoActivity
import com.example.lecomics.ui.activity.FeedbackActivity
import com.example.lecomics.ui.activity.SearchActivity
import com.example.lecomics.ui.activity.WebViewHelpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uni.UNI5F11C2F.R
import testing.waitFor

/** The home lists and the mine rows, fed by the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class BrowseListsTest {
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        Backend.start()
    }

    private fun <F : Fragment> show(fragment: F): F {
        // A new host per call means nextStartedActivity only sees intents started from this
        // fragment.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment before returning, so its view and binding can be read at
        // once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Waits for count rows in the list of id, taps row position and returns the started intent. */
    private fun tap(fragment: Fragment, id: Int, count: Int, position: Int): Intent? {
        val list = fragment.requireView().findViewById<RecyclerView>(id)!!
        // The rows arrive after the view is created, so the test waits until the adapter holds
        // exactly count items.
        waitFor { list.adapter?.itemCount == count }
        // Without an explicit layout the RecyclerView has no bounds and binds no view holders. A
        // height of 4000 px leaves room for every row position tapped here.
        list.layout(0, 0, 480, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Returns null when the click started nothing, which the headline and category taps rely
        // on.
        return shadowOf(host).nextStartedActivity
    }

    private fun assertOpensBook(started: Intent?, id: Int) {
        assertEquals(BookInfoActivity::class.java.name, started!!.component!!.className)
        // getIntExtra gives 0 when the extra is missing, so a missing id fails the check.
        assertEquals(id, started.getIntExtra("id", 0))
    }

    @Test
    fun recommendShowsHeadlinesAndBooksAndOpensABook() {
        val fragment = show(RecommendFragment())
        // Two headlines and five books; a headline opens nothing.
        assertNull(tap(fragment, R.id.rv_recommend_book, 7, 0))
        assertOpensBook(tap(fragment, R.id.rv_recommend_book, 7, 1), 101)
        // A banner page opens its book.
        val pager = fragment.binding!!.banner.viewPager2
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The current page's
        // holder exists only after the banner has laid out.
        waitFor { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) != null }
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        assertOpensBook(shadowOf(host).nextStartedActivity, 101)
    }

    @Test
    fun classShowsTheChosenCategoryAndOpensABook() {
        val fragment = show(ClassFragment())
        // The first category is shown at start, and its second book has id 104.
        assertOpensBook(tap(fragment, R.id.rv_class_book_list, 2, 1), 104)
        // Choosing Romance selects it alone and lists its books.
        val firstBooks = fragment.binding!!.classBookList.adapter
        assertNull(tap(fragment, R.id.rv_class_list, 3, 1))
        // Choosing a category swaps in a new adapter, so the test waits on adapter identity, not
        // on item count.
        waitFor { fragment.binding!!.classBookList.adapter !== firstBooks }
        @Suppress("UNCHECKED_CAST")
        val classes = (fragment.binding!!.classList.adapter as BaseQuickAdapter<ClassData, *>).data
        assertEquals(listOf(false, true, false), classes.map { it.isSelected })
        assertOpensBook(tap(fragment, R.id.rv_class_book_list, 2, 0), 102)
    }

    @Test
    fun rankShowsTheRankedBooksAndOpensOne() {
        val fragment = show(RankFragment())
        // Of the five ranked books, row 1 opens 103, while row 0 shows Sky Pirates.
        assertOpensBook(tap(fragment, R.id.rv_rank, 5, 1), 103)
        val row = fragment.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sky Pirates", row.findViewById<TextView>(R.id.tv_rank_book_name)!!.text.toString())
    }

    @Test
    fun updateShowsTheUpdatedBooksAndOpensOne() {
        val fragment = show(UpdateFragment())
        assertOpensBook(tap(fragment, R.id.rv_update, 5, 2), 104)
    }

    @Test
    @Config(qualifiers = "w320dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homepageHasThreeTabsAndOpensSearch() {
        val fragment = show(HomepageFragment())
        // Runs pending layout passes so the positions compared below are final.
        shadowOf(Looper.getMainLooper()).idle()
        // The search icon leaves the tabs' labels free.
        assertTrue(fragment.binding!!.tabLayout.right <= fragment.binding!!.homeSearch.left)
        assertEquals(3, fragment.binding!!.tabLayout.tabCount)
        assertEquals(host.getString(R.string.rank), fragment.binding!!.tabLayout.getTabAt(2)!!.text)
        fragment.binding!!.homeSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun mineRowsOpenTheirScreens() {
        val fragment = show(MineFragment())
        val binding = fragment.binding!!
        // Each agreement row opens WebViewHelpActivity, with its string resource as the title
        // extra and a fixed address as the url extra.
        binding.userAgreementItem.performClick()
        var started = shadowOf(host).nextStartedActivity
        assertEquals(WebViewHelpActivity::class.java.name, started.component!!.className)
        assertEquals(host.getString(R.string.user_agreement), started.getStringExtra("title"))
        assertEquals("https://www.policy-host.example/u.html", started.getStringExtra("url"))
        binding.privacyItem.performClick()
        started = shadowOf(host).nextStartedActivity
        assertEquals(host.getString(R.string.privacy_policy), started.getStringExtra("title"))
        assertEquals("https://www.policy-host.example/le.html", started.getStringExtra("url"))
        binding.feedbackItem.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, binding.topBar.ivBack.visibility)
    }
}
