/*
 * Runs the search screen: it fills one flexbox with hot-search tags from a string array and
 * another with saved history read from the Room DAO on the disk executor, and searches by sending
 * a GET request whose JSON "data" array Gson turns into a three-column result grid. History is
 * read off the main thread and handed back through mBinding.root.post, so showSearchHistory
 * touches views only on the UI thread. A banner ad is loaded unless HindAdvertCheck says to hide
 * ads, and SearchHistoryCoroutine starts either once the ad is ready or at once when ads are
 * hidden. The banner loader kept in bannerAdWrapper follows the activity's pause, resume and
 * destroy. The loading popup from prepareSearch is closed by both the success and the error path
 * of sendGet.
 */
package com.example.lecomics.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.ad.AdResultCallback
import app.ad.BannerAdLoader
import app.async.ItemOpenListener
import app.async.SearchEditorActionListener
import app.async.SearchHistoryCoroutine
import app.async.SearchResultListType
import app.dao.SearchHistoryDao
import app.databinding.SearchBindingBase
import app.datastore.HindAdvertCheck
import app.datastore.PreferenceReader
import common.AppExecutors
import net.NetHelper
import net.toFlow
import app.popup.span.PopupClickAdapter
import base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.adapter.SearchResultAdapter
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.model.SearchHistoryData
import com.example.lecomics.model.SearchResultData
import com.example.lecomics.popup.ShowLoadingPopupWindow
import com.google.android.flexbox.FlexboxLayout
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URLEncoder
import com.google.gson.Gson
import uni.UNI5F11C2F.R

class SearchActivity : BaseActivity<SearchBindingBase>() {

    /**
     * Assigned in initActivity; delete and the history load dereference it with !!, so both rely
     * on initActivity having run first.
     */
    var searchHistoryDao: SearchHistoryDao? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    fun back(view: View) {
        finish()
    }

    /**
     * 清空搜索框
     */
    fun cancel(view: View) {
        mBinding.etSearchWord.text.clear()
    }

    /**
     * 清空历史搜索记录
     */
    fun delete(view: View) {
        // The delete runs on the disk executor while the views below are cleared at once, so the
        // section disappears without waiting for the database.
        AppExecutors.getInstance()?.diskIO
            ?.execute { searchHistoryDao!!.deleteAll() }
        mBinding.flSearchRecord.visibility = View.GONE
        mBinding.flexSearchRecord.removeAllViews()
        mBinding.flexSearchRecord.visibility = View.GONE
    }

    //广告
    private var bannerAdWrapper: BannerAdLoader? = null
    override fun initActivity(savedInstanceState: Bundle?) {
        mBinding.setSearchActivity(this)
        val database = AppDatabase.getInstance(baseContext)
        // The DAO is taken before the history read further down, which uses it from the disk
        // executor.
        searchHistoryDao = database?.searchHistoryDao()

        //加载热门搜索项
        val hotSearchResources =
            resources.getStringArray(R.array.search_hots)
        for (hotSearch in hotSearchResources) {
            //计算间距数字
            val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 15 dp to pixels with rounding: at density 2.0 this gives (30 + 0.5).toInt()
            // = 30, at 1.5 it gives (22.5 + 0.5).toInt() = 23.
            val marginSpace = (baseContext.resources.displayMetrics.density * 15 + 0.5f).toInt()
            layoutParams.setMargins(marginSpace, marginSpace, 0, 0)
            // 12 dp of side padding with a third of it above and below; at density 3.0 that is 36
            // px sideways and 12 px vertically.
            val paddingSpace = (baseContext.resources.displayMetrics.density * 12 + 0.5f).toInt()
            val tag = TextView(baseContext)
            tag.layoutParams = layoutParams
            tag.setPadding(
                paddingSpace,
                paddingSpace / 3,
                paddingSpace,
                paddingSpace / 3
            )
            tag.background = ContextCompat.getDrawable(baseContext, R.drawable.shape_bg_search_record_word)
            tag.text = hotSearch
            // A hot tag searches its own text directly, without the loading popup that
            // prepareSearch shows.
            tag.setOnClickListener { sendGet(hotSearch) }
            mBinding.flexRecommendSearch.addView(tag)
        }

        //读取历史搜索记录
        AppExecutors.getInstance()?.diskIO?.execute {
            // A null result becomes an empty list before posting, and showSearchHistory then
            // leaves the history section as it was.
            val historyData = searchHistoryDao!!.allSearchHistory

            //需要在主线程中刷新界面
            mBinding.root.post { showSearchHistory(historyData ?: arrayListOf()) }
        }
        //键盘搜索动作
        mBinding.etSearchWord.setOnEditorActionListener(SearchEditorActionListener(this))
        //广告表示
        lifecycleScope.launch {
            // The hide check runs on the IO dispatcher; its result is used back on the lifecycle
            // scope's main thread.
            val hideResult = withContext(Dispatchers.IO) { HindAdvertCheck.isHindAdvert() }
            if (!hideResult) {
                // The banner slot id is read from preferences under the key banner_search.
                val bannerSearch =
                    PreferenceReader.readString("","banner_search")
                AdManager.loadBannerAd(
                    this@SearchActivity,
                    bannerSearch,
                    object : AdResultCallback {
                        override fun onAdReady(loader: BannerAdLoader?) {
                            bannerAdWrapper = loader
                            // The loader is kept so the lifecycle hooks below can pause, resume
                            // and destroy it.
                            AdManager.showBannerAd(loader, mBinding.flSearchAd)
                            //历史搜索
                            lifecycleScope.launch {
                                SearchHistoryCoroutine(this@SearchActivity)()
                            }
                        }
                    })
            } else {
                //历史搜索
                lifecycleScope.launch {
                    // With ads hidden, the history coroutine starts straight away.
                    SearchHistoryCoroutine(this@SearchActivity)()
                }
            }
        }
    }

    /**
     * Shows the loading popup that the search answer dismisses.
     */
    fun prepareSearch() {
        // Kept in mPopupWindow so that sendGet's result and error paths can dismiss it.
        mPopupWindow = ShowLoadingPopupWindow(this)
        mPopupWindow?.showPopupWindow()
    }

    /**
     * An alias for sendGet with a non-null name.
     */
    fun search(comicName: String) = sendGet(comicName)

    fun sendGet(comicName: String?) {
        // comicName is URL-encoded into the query; a null name becomes the text "null".
        val url = "http://search.example/sou?key=" + URLEncoder.encode(comicName.toString(), "UTF-8")
        // Running in lifecycleScope ties the request to the activity, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            NetHelper.executeRequest(url)
                .toFlow<String>()
                .onEach{value ->
                    mPopupWindow?.dismiss(true)
                    // A missing "data" key gives null, which is passed on as a null string. An
                    // exception thrown here (a body that is not JSON) reaches the catch below.
                    val searchResultJson = JSONObject(value).optJSONArray("data")
                    // SearchResultListType supplies the Type that Gson needs to build a list of
                    // SearchResultData.
                    val searchResultType =
                        SearchResultListType().type
                    val searchResultList = Gson().fromJson<MutableList<SearchResultData>>(
                        searchResultJson?.toString(),
                        searchResultType
                    )
                    //成功匹配模糊搜索才显示出来
                    if (searchResultList.isNotEmpty()) {
                        // Any non-empty result removes the hot-search tags; only initActivity adds
                        // them.
                        mBinding.flexRecommendSearch.removeAllViews()
                        mBinding.flRecommendSearch.visibility = View.GONE
                        mBinding.flexRecommendSearch.visibility = View.GONE
                        //展示搜索结果布局
                        mBinding.flSearchResult.visibility = View.VISIBLE
                        mBinding.rvSearchResult.visibility = View.VISIBLE
                        // The count fills the search_result_size format string, so seven results
                        // put 7 into it.
                        mBinding.tvSearchResultSize.text =
                            String.format(
                                getString(R.string.search_result_size),
                                searchResultList.size
                            )
                        // 搜索结果展示开始
                        val searchResultAdapter: BaseQuickAdapter<SearchResultData, BaseViewHolder> =
                            SearchResultAdapter(
                                R.layout.item_recommend_content,
                                searchResultList
                            )
                        // Each search sets a fresh adapter and layout manager, replacing earlier
                        // results; with three columns, seven results fill three rows.
                        mBinding.rvSearchResult.layoutManager = GridLayoutManager(
                            baseContext, 3, RecyclerView.VERTICAL, false
                        )
                        mBinding.rvSearchResult.adapter = searchResultAdapter
                        // ItemOpenListener is handed the same list the adapter shows.
                        searchResultAdapter.setOnItemClickListener(
                            ItemOpenListener(searchResultList, 0, this@SearchActivity)
                        )
                    } else {
                        // No results found
                        mBinding.flSearchResult.visibility = View.GONE
                        // An empty result hides only the result grid and leaves the hot-search
                        // section as it was.
                        mBinding.rvSearchResult.visibility = View.GONE
                        val toastUtils = ToastUtils.make()
                        toastUtils.setMode(ToastUtils.MODE.DARK)
                        toastUtils.show(getString(R.string.no_search_result))
                    }
                }
                .catch {
                    // A request or parsing failure ends here: the popup closes and no message is
                    // shown.
                    mPopupWindow?.dismiss(true)
                }.collect()
        }
    }

    /**
     * 显示历史搜索记录
     *
     * @param searchHistoryList 历史纪录列表
     */
    fun showSearchHistory(searchHistoryList: List<SearchHistoryData>) {
        // An empty list leaves the history section's visibility unchanged.
        if (searchHistoryList.isNotEmpty()) {
            mBinding.flSearchRecord.visibility = View.VISIBLE
            mBinding.flexSearchRecord.visibility = View.VISIBLE
            // Old tags are removed first, so a later call replaces the history rather than
            // appending to it.
            mBinding.flexSearchRecord.removeAllViews()
            for (history in searchHistoryList) {
                //计算间距数字
                val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val marginSpace = (baseContext.resources.displayMetrics.density * 15 + 0.5f).toInt()
                layoutParams.setMargins(marginSpace, marginSpace, 0, 0)
                val paddingSpace = (baseContext.resources.displayMetrics.density * 12 + 0.5f).toInt()
                val tag = TextView(baseContext)
                tag.layoutParams = layoutParams
                tag.setPadding(
                    paddingSpace,
                    paddingSpace / 3,
                    paddingSpace,
                    paddingSpace / 3
                )
                tag.background = ContextCompat.getDrawable(baseContext, R.drawable.shape_bg_search_record_word)
                tag.text = history.searchWord
                // Unlike hot tags, a history tag does not search directly; its click goes to
                // PopupClickAdapter together with the history item.
                tag.setOnClickListener(PopupClickAdapter(this, history, 3))
                mBinding.flexSearchRecord.addView(tag)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // bannerAdWrapper is set only in onAdReady, so with ads hidden or not yet ready, this hook
        // and the two below do nothing.
        if (bannerAdWrapper != null) bannerAdWrapper!!.destroy()
    }

    override fun onPause() {
        super.onPause()
        if (bannerAdWrapper != null) {
            // Pause and resume are passed on only when the loader holds a banner view.
            if (bannerAdWrapper!!.bannerAd != null) {
                bannerAdWrapper!!.bannerAd!!.onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (bannerAdWrapper != null) {
            if (bannerAdWrapper!!.bannerAd != null) {
                bannerAdWrapper!!.bannerAd!!.onResume()
            }
        }
    }
}
