/*
 * Shows a book's chapters as one scrolling list of page images. Each chapter's page URLs are
 * fetched as text, parsed with Gson and added to the adapter. The response names the next chapter,
 * which becomes chapterId for the following load-more. Every loaded chapter also moves the book's
 * read history on, bumps a persisted read counter and sets both loaded flags. In-feed, banner and
 * page ads are requested alongside and go into the same adapter or the ad frame.
 */
package com.example.lecomics.ui.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.AdManager
import app.ad.AdResultCallback
import app.ad.BannerAdLoader
import app.ad.NativeAdCallback
import app.ad.NativeAdLoadCallback
import app.ad.NativeAdLoader
import app.ad.RewardAdHolder
import app.async.ActionClickListener
import app.async.ChapterEndListener
import app.async.ReadHistoryListener
import app.async.ShowPageAdLambda
import app.async.ShowPageInsertAdLambda
import app.async.StringListTypeToken
import app.dao.ReadHistoryDao
import app.databinding.PageReaderBindingBase
import app.datastore.DesDecryptor
import app.datastore.HindAdvertCheck
import app.datastore.PreferenceReader
import app.shared.Urls
import base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.lecomics.adapter.ComicsDataAdapter
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.model.ComicsData
import com.example.lecomics.model.ContentData
import com.example.lecomics.model.TTNativeExpressAdData
import com.google.gson.Gson
import common.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.NetHelper
import net.toFlow
import org.json.JSONObject
import uni.UNI5F11C2F.R
import java.util.Date

/**
 * Reader: the pages of a chapter in a vertical list, the next chapter loaded at the end. Opened
 * with "id" (book), "chapterId", "name" (chapter) and "isShowAdvert".
 */
class PageReaderActivity : BaseActivity<PageReaderBindingBase>() {

    companion object {
        /**
         * Loads count in-feed ads for codeId and puts the first among the pages: appended after
         * the pages shown so far (the chapter end), or else at the top.
         */
        @JvmStatic
        fun loadInformationAd(activity: PageReaderActivity, codeId: String?, append: Boolean, count: Int) {
            // Each native ad the loader returns is wrapped in one TTNativeExpressAdData row. When
            // nothing fills, onNoAd adds nothing, so the list keeps only its pages.
            val loader = NativeAdLoader(activity, NativeAdLoadCallback(object : NativeAdCallback {
                override fun onNoAd() {}

                override fun onNativeAdLoaded(loader: NativeAdLoader?, nativeAd: GMNativeAd?) {
                    val ad = TTNativeExpressAdData()
                    ad.mGMNativeAd = nativeAd
                    // The adapter is read when the ad answers, so the ad goes after, or above,
                    // whatever rows exist at that moment.
                    if (append) activity.adapter?.addData(ad) else activity.adapter?.addData(0, ad)
                }
            }))
            // Only the latest loader is held in AdManager.feedLoader; a second call replaces the
            // first.
            AdManager.feedLoader = loader
            loader.loadNativeAds(count, codeId)
        }
    }

    @JvmField
    var adapter: ComicsDataAdapter? = null

    /** The chapter to load next; null after the last one. */
    var chapterId: Int? = null

    /** Chapter ids that show an interstitial before they load. */
    var interstitialChapters: List<Int?>? = null

    /** Chapter ids that ask for a reward video before they load. */
    var rewardChapters: List<Int?>? = null

    /** Set when a chapter has loaded; cleared while an interstitial's chapter is on its way. */
    var isDataLoaded = false

    /** Set when a chapter has loaded; cleared while a rewarded chapter is on its way. */
    var isDataLoadedForReward = false

    /** Chapters read since the last reading interstitial (also kept in SPUtils "readCount"). */
    var readCount = 0

    var rewardAdHolder: RewardAdHolder? = null

    private var bookId: Int? = null
    private var historyDao: ReadHistoryDao? = null

    override fun getLayoutId(): Int = R.layout.activity_page_reader

    override fun initActivity(savedInstanceState: Bundle?) {
        // Absent extras give null, and a null chapterId makes sendGet below do nothing.
        bookId = intent.extras?.get("id") as Int?
        chapterId = intent.extras?.get("chapterId") as Int?
        @Suppress("UNCHECKED_CAST")
        interstitialChapters = intent.getSerializableExtra("comicsList") as List<Int?>?
        @Suppress("UNCHECKED_CAST")
        rewardChapters = intent.getSerializableExtra("rewardChapters") as List<Int?>?
        historyDao = AppDatabase.getInstance(this)?.readHistoryDao()

        // The chapter name arrives encrypted and is decrypted before display; with no name the
        // title stays blank.
        mBinding.topBar.tvTitle.text = intent.getStringExtra("name")?.let { DesDecryptor.decrypt(it) }
        mBinding.topBar.ivBack.setOnClickListener(ActionClickListener(this, 0))
        adapter = ComicsDataAdapter(this, ArrayList<MultiItemEntity>())
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        mBinding.rvList.adapter = adapter
        adapter?.loadMoreModule?.setOnLoadMoreListener(ReadHistoryListener(this))
        // The first load replaces the still empty list with the starting chapter's pages.
        sendGet(true)

        lifecycleScope.launch(block = ShowPageAdLambda(this))
        // Straight after an ad on the way in, the reading interstitial waits.
        if (intent.getBooleanExtra("isShowAdvert", true)) {
            lifecycleScope.launch(block = ShowPageInsertAdLambda(this))
        }
        lifecycleScope.launch {
            // The ad check runs on the IO dispatcher. Only when it returns false is the banner
            // loaded, back on the main thread, and shown in flAd once ready.
            if (!withContext(Dispatchers.IO) { HindAdvertCheck.isHindAdvert() }) {
                AdManager.loadBannerAd(this@PageReaderActivity, PreferenceReader.readString("", "banner_read"),
                    object : AdResultCallback {
                        override fun onAdReady(loader: BannerAdLoader?) {
                            AdManager.showBannerAd(loader, mBinding.flAd)
                        }
                    })
            }
        }
    }

    /**
     * Loads the pages of chapterId: in place of the pages shown (reset, after an ad) or after them.
     * The history moves on to it, and the next chapter becomes chapterId.
     */
    fun sendGet(reset: Boolean) {
        // With no chapter left there is no request, so a call after the last chapter does nothing.
        val id = chapterId ?: return
        lifecycleScope.launch {
            // The body is collected as plain text. The catch sits upstream of collect, so request
            // and HTTP failures mark load-more as failed.
            NetHelper.executeRequest(Urls.CHAPTER_PAGES + id).toFlow<String>()
                .catch { adapter?.loadMoreModule?.loadMoreFail() }
                .collect { value ->
                    val content = Gson().fromJson(JSONObject(value).optJSONObject("data")?.toString(), ContentData::class.java)
                        ?: return@collect
                    // content.content holds the page URLs as a JSON array inside a string, e.g.
                    // ["1.jpg","2.jpg"] gives two pages. A null string gives no pages.
                    val images: List<String> = Gson().fromJson(content.content, StringListTypeToken().type) ?: emptyList()
                    // Each URL becomes one ComicsData row. With the adapter holding [ad] and pages
                    // p1 to p3, a reset gives [p1, p2, p3, ad] and drops earlier pages, while an
                    // append gives [ad, p1, p2, p3].
                    val pages = images.map { ComicsData().apply { src_url = it } }
                    // A reset keeps the in-feed ad, which may have answered before the pages, after them.
                    if (reset) adapter?.run { setList(pages + data.filterIsInstance<TTNativeExpressAdData>()) }
                    else adapter?.addData(pages)
                    // Ends the load-more state so the next scroll to the end can request again.
                    adapter?.loadMoreModule?.loadMoreComplete()
                    saveHistory(content)
                    // The count lives in SPUtils, so it keeps growing across reader screens: a
                    // stored 2 becomes 3 here and is written back at once.
                    readCount = SPUtils.getInstance().getInt("readCount", 0) + 1
                    SPUtils.getInstance().put("readCount", readCount)
                    // Both flags are set after every successful chapter, whichever ad gate applied
                    // to it.
                    isDataLoaded = true
                    isDataLoadedForReward = true
                    // A next id of 0, or none at all, marks the last chapter and leaves chapterId
                    // null.
                    chapterId = content.nid?.takeIf { it != 0 }
                    if (chapterId == null) {
                        // From then on, reaching the end calls ChapterEndListener instead of
                        // loading another chapter.
                        adapter?.loadMoreModule?.setOnLoadMoreListener(ChapterEndListener(this@PageReaderActivity))
                    }
                }
        }
    }

    private fun saveHistory(content: ContentData) {
        // Without a book id no history is touched.
        val book = bookId ?: return
        // The lookup and update run on the single diskIO thread, so successive chapters update the
        // row in load order. A book without a history row gets none here.
        AppExecutors.getInstance().diskIO.execute {
            historyDao?.getHistoryById(book)?.let {
                it.chapter_id = content.id
                it.chapter_name = content.name
                // Epoch milliseconds of the moment the chapter loaded.
                it.timestamp = Date().time
                historyDao?.update(it)
            }
        }
    }
}
