/*
 * Builds a three-page pager whose pages FragmentStateAdapter creates on demand, and ties the tab
 * strip to it with TabLayoutMediator. Both the page count and the titles come from tabTitles. Its
 * order must therefore match the when in createFragment.
 */
package app.lecomics.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.HomepageBinding
import base.BaseFragment
import com.example.lecomics.ui.activity.SearchActivity
import com.google.android.material.tabs.TabLayoutMediator
import uni.UNI5F11C2F.R

/**
 * Home tab: the recommend, class and rank tabs over a pager, and the search icon.
 */
class HomepageFragment : BaseFragment<HomepageBinding>() {

    private val tabTitles = intArrayOf(R.string.recommend, R.string.classify, R.string.rank)

    override fun getLayoutId(): Int = R.layout.fragment_homepage

    override fun initView(savedInstanceState: Bundle?) {
        binding!!.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size

            // Any position past 1 gives RankFragment. With three titles, that is only position 2.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> RecommendFragment()
                1 -> ClassFragment()
                else -> RankFragment()
            }
        }
        // attach() needs the pager's adapter already set. It builds one tab per page and takes
        // each title by position.
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager) { tab, position ->
            tab.text = getString(tabTitles[position])
        }.attach()
        binding!!.homeSearch.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}
