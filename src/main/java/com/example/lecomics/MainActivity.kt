/*
 * Hosts the five tab fragments in one container and switches between them by hiding and showing.
 * It never replaces a fragment. Tab 0 is shown at start. The take-down check then runs, and the
 * update check is launched in lifecycleScope, so it is cancelled with the activity.
 */
package com.example.lecomics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.NavBindingBase
import app.download.DownloadCallback
import app.download.DownloadCallbackAdapter
import app.launch.AppUpdateCheck
import app.launch.MainTakeDownCheck
import app.lecomics.fragment.BookShelfFragment
import app.lecomics.fragment.HomepageFragment
import app.lecomics.fragment.MineFragment
import app.lecomics.fragment.ReadHistoryFragment
import app.lecomics.fragment.UpdateFragment
import app.shared.Urls
import base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.launch
import uni.UNI5F11C2F.R

/**
 * Main screen: bottom navigation over the homepage, update, bookshelf, read-history and mine tabs;
 * on start it checks the take-down status and for an app update.
 */
class MainActivity : BaseActivity<NavBindingBase>() {

    /**
     * Reports of the app-update download.
     */
    val onDownloadListener: DownloadCallback = object : DownloadCallbackAdapter() {
        // Progress is only logged; the other download events are left to the adapter.
        override fun onProgress(current: Int, total: Int) {
            LogUtils.e("app update downloading: $current/$total")
        }
    }

    /**
     * The tab fragments are created once with the activity and kept, so a tab keeps its state
     * between switches. Their order must match the indices used for navigation.
     */
    private val tabs: List<Fragment> =
        listOf(HomepageFragment(), UpdateFragment(), BookShelfFragment(), ReadHistoryFragment(), MineFragment())

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initActivity(savedInstanceState: Bundle?) {
        // Each menu item maps to an index in tabs, and unknown ids fall back to 0. For example,
        // navi_history gives 3, which is ReadHistoryFragment.
        mBinding.navView.setOnNavigationItemSelectedListener { item ->
            showTab(
                when (item.itemId) {
                    R.id.navi_update -> 1
                    R.id.navi_book_shelf -> 2
                    R.id.navi_history -> 3
                    R.id.navi_mine -> 4
                    else -> 0
                }
            )
            // Returning true lets the navigation view mark the item as selected.
            true
        }
        showTab(0)
        MainTakeDownCheck(this).checkIsTakeDown()
        lifecycleScope.launch {
            AppUpdateCheck(Urls.VERSION_CHECK, this@MainActivity).run()
        }
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.filter { it.isAdded }.forEach { transaction.hide(it) }
        // A fragment is added on its first show and only shown after that. Every other added tab
        // was hidden above, so only one tab is visible.
        if (tabs[index].isAdded) transaction.show(tabs[index]) else transaction.add(R.id.nav_host_fragment, tabs[index])
        transaction.commit()
    }
}
