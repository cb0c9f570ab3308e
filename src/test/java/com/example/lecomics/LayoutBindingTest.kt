/*
 * Checks that the generated DataBinderMapperImpl maps each listed layout to its binding class, and
 * that the top bar, loading and hint-popup layouts bind. Layouts are inflated without a parent, in
 * a context themed with Theme_ComicsHouse, so the theme attributes they use resolve.
 */
package com.example.lecomics

import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import app.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uni.UNI5F11C2F.R

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ComicsHouse)

    /**
     * With no parent and no attaching, the layout's own root view is returned.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    @Test
    fun everyMappedLayoutBindsToItsBindingClass() {
        val expected = mapOf(
            R.layout.activity_book_info to BookInfoBinding::class.java,
            R.layout.activity_feedback to FeedbackBinding::class.java,
            R.layout.activity_foreground_splash_ad to ForegroundSplashAdBinding::class.java,
            R.layout.activity_main to MainNavBinding::class.java,
            R.layout.activity_page_reader to PageReaderBinding::class.java,
            R.layout.activity_search to SearchBinding::class.java,
            R.layout.activity_splash to SplashBinding::class.java,
            R.layout.activity_splash_advert to SplashAdvertBinding::class.java,
            R.layout.activity_webview to WebViewHelpBinding::class.java,
            R.layout.fragment_class to ClassBookBinding::class.java,
            R.layout.fragment_homepage to HomepageBinding::class.java,
            R.layout.fragment_mine to MineFragmentBinding::class.java,
            R.layout.fragment_rank to RankBinding::class.java,
            R.layout.fragment_read_history to ReadHistoryBinding::class.java,
            R.layout.fragment_recommend to RecommendBinding::class.java,
            R.layout.fragment_update to BookUpdateBinding::class.java,
        )
        val mapper = DataBinderMapperImpl()
        for ((layout, type) in expected) {
            // The mapper picks the binding class by layout id; null is passed because no data
            // binding component is given.
            val binding = mapper.getDataBinder(null, inflate(layout), layout)
            // The layout's resource name is the failure message, so a mismatch names the layout.
            assertTrue(context.resources.getResourceEntryName(layout), type.isInstance(binding))
        }
    }

    @Test
    fun popupAndTopBarLayoutsHoldTheirViews() {
        // Each bind is itself the check: the test fails if it throws.
        TopBarBinding.bind(inflate(R.layout.view_activity_top))
        LoadingBinding.bind(inflate(R.layout.popup_loading_view))
        val dialog = DialogContentBinding.bind(inflate(R.layout.popup_hint_show_reward_video))
        // search_result_size takes a number; filled with 3, it must read "3 results found" in the
        // default strings.
        dialog.tvDialogContent.text = context.getString(R.string.search_result_size, 3)
        assertEquals("3 results found", dialog.tvDialogContent.text.toString())
    }
}
