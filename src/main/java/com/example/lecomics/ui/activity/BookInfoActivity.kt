/*
 * Loads everything for one book when created: an optional banner ad, then the raw chapter list,
 * then the details. No details means the book was taken down. Reading starts from the remembered
 * chapter or the first one. Each chapter either opens at once, opens after an interstitial, or
 * needs a reward video first. Database work, such as saving history and changing the shelf, is
 * sent to the disk IO executor. On return from the reader, the history is loaded again.
 */
package com.example.lecomics.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ad.AdManager
import app.ad.AdResultCallback
import app.ad.BannerAdLoader
import app.ad.CloseCallback
import app.ad.InterstitialAdLoader
import app.ad.InterstitialCallback
import app.ad.RewardAdHolder
import app.ad.RewardResultCallback
import app.ad.RewardVideoCallback
import app.async.AppBarOffsetListener
import app.async.BookInfoFetchCoroutine
import app.async.BookInfoFollowTask
import app.async.BookInfoLoadTask
import app.async.BookShelfSaveTask
import app.async.CollectPopupListener
import app.async.FinishOnPopupClick
import app.async.SaveHistoryRunnable
import app.banner.AdBannerHolder
import app.dao.BookShelfDao
import app.dao.ReadHistoryDao
import app.databinding.ActivityBookInfoBinding
import app.datastore.HindAdvertCheck
import app.datastore.PreferenceReader
import app.shared.Urls
import base.BaseActivity
import com.example.lecomics.database.AppDatabase
import com.example.lecomics.imp.OnPopupClickListener
import com.example.lecomics.model.BookInfoBean
import com.example.lecomics.model.ChapterData
import com.example.lecomics.model.ReadHistoryData
import com.example.lecomics.popup.ShowAddBookShelfPopupWindow
import com.example.lecomics.popup.ShowBookTakeDownPopupWindow
import com.example.lecomics.popup.ShowHintRewardVideoPopupWindow
import com.example.lecomics.popup.ShowLoadingPopupWindow
import common.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.NetHelper
import net.toFlow
import razerdp.basepopup.BasePopupWindow
import uni.UNI5F11C2F.R

/**
 * Book detail: cover, description, author, chapter status and list, follow, start/continue read.
 * Opened with the extra "id".
 */
class BookInfoActivity : BaseActivity<ActivityBookInfoBinding>() {

    /**
     * Still null after the detail fetch means the book is treated as taken down.
     */
    @JvmField
    var bookInfo: BookInfoBean? = null

    /** The shelf DAO. */
    @JvmField
    var bookShelfDao: BookShelfDao? = null

    /** The read-history DAO. */
    @JvmField
    var readHistoryDao: ReadHistoryDao? = null

    /** Whether the book is on the shelf. */
    @JvmField
    var collected = false

    /** This book's read history, set once it is looked up; null when the book was never read. */
    @JvmField
    var readHistory: ReadHistoryData? = null

    /**
     * The list in its shown order; positions passed to checkChapterUnlock index into it.
     */
    var chapters: MutableList<ChapterData>? = null
    /**
     * The raw chapter-list response. It stays null when the request fails, because the error is
     * swallowed.
     */
    var chapterListJson: String? = null
    var adBannerHolder: AdBannerHolder? = null
    /**
     * Membership in these lists decides how a chapter is opened, using ChapterData equality.
     */
    var unlockedChapters: List<ChapterData>? = null
    var rewardChapters: List<ChapterData>? = null

    /** True while the chapter list is in ascending order. */
    var ascending = true

    override fun getLayoutId(): Int = R.layout.activity_book_info

    override fun initActivity(savedInstanceState: Bundle?) {
        // A missing extra gives id 0, and both requests are sent with it.
        val id = intent.getIntExtra("id", 0)
        // The database may be null, and then both DAOs stay null.
        val database = AppDatabase.getInstance(this)
        bookShelfDao = database?.bookShelfDao()
        readHistoryDao = database?.readHistoryDao()
        mBinding.appBarBookInfo.addOnOffsetChangedListener(AppBarOffsetListener(this))
        // The loading popup is shown here, and collectOrCancelCollect shows it again later.
        popupWindow = ShowLoadingPopupWindow(this)
        popupWindow?.showPopupWindow()
        lifecycleScope.launch {
            // The hidden-ad check runs on the IO dispatcher, and the banner is requested only when
            // it returns false.
            if (!withContext(Dispatchers.IO) { HindAdvertCheck.isHindAdvert() }) {
                AdManager.loadBannerAd(
                    this@BookInfoActivity,
                    PreferenceReader.readString("", "banner_info"),
                    object : AdResultCallback {
                        override fun onAdReady(loader: BannerAdLoader?) {
                            adBannerHolder = loader
                        }
                    })
            }
            // collect suspends, so the chapter list finishes before the detail request starts.
            NetHelper.executeRequest(Urls.CHAPTER_LIST + id).toFlow<String>()
                .catch { }
                .collect { chapterListJson = it }
            BookInfoFetchCoroutine(Urls.BOOK_DETAIL + id, this@BookInfoActivity).run()
            // No book came back: it was taken down.
            if (bookInfo == null) {
                ShowBookTakeDownPopupWindow(this@BookInfoActivity, FinishOnPopupClick(this@BookInfoActivity)).showPopupWindow()
            }
        }
    }

    /**
     * Opens the remembered chapter, or the first one.
     */
    fun toRead() {
        val list = chapters ?: return
        if (list.isEmpty()) return
        // When the remembered chapter is not in the list, the index is -1. With 30 chapters, that
        // falls back to 0 when ascending and 29 when descending; both are the first chapter.
        var index = list.indexOfFirst { it.id == readHistory?.chapter_id }
        if (index < 0) index = if (ascending) 0 else list.size - 1
        checkChapterUnlock(list, index)
    }

    fun startRead(view: View) {
        toRead()
    }

    /**
     * Reward chapters ask for a reward video first, unlocked chapters show an interstitial, the
     * others open at once.
     */
    fun checkChapterUnlock(chapters: List<ChapterData>, position: Int) {
        // The shown order: the list a row was built with may since have been reversed.
        val chapter = (this.chapters ?: chapters)[position]
        // Reward chapters are checked first, so a chapter in both lists asks for the video.
        if (rewardChapters?.contains(chapter) == true) {
            ShowHintRewardVideoPopupWindow(this, object : OnPopupClickListener {
                override fun cancel(popup: BasePopupWindow) {}

                override fun sure(popup: BasePopupWindow) {
                    lifecycleScope.launch {
                        AdManager.loadRewardAd(this@BookInfoActivity, object : RewardVideoCallback {
                            override fun onRewardVideoReady(rewardAdHolder: RewardAdHolder?) {
                                AdManager.showRewardAd(this@BookInfoActivity, rewardAdHolder, object : RewardResultCallback {
                                    override fun onRewardResult(rewarded: Boolean) {
                                        // The chapter opens only when the video reports a reward.
                                        if (rewarded) openChapter(position, false)
                                    }
                                })
                            }

                            override fun onRewardFailed() {
                                // If the reward video fails, the chapter still opens.
                                openChapter(position, false)
                            }
                        })
                    }
                }
            }).showPopupWindow()
        } else if (unlockedChapters?.contains(chapter) == true) {
            lifecycleScope.launch {
                // The interstitial's code id comes from preferences, and the chapter opens when
                // the ad is closed.
                val codeId = PreferenceReader.readString("", "Insertscreen_ad_second")
                AdManager.loadInterstitialAd(this@BookInfoActivity, codeId, object : InterstitialCallback {
                    override fun onInterstitialReady(loader: InterstitialAdLoader?) {
                        AdManager.showInterstitialAd(this@BookInfoActivity, loader, object : CloseCallback {
                            override fun onClose() {
                                openChapter(position, false)
                            }
                        })
                    }
                })
            }
        } else {
            // No ad was shown for this chapter, so the reader may show one.
            openChapter(position, true)
        }
    }

    /**
     * Stores the history, then opens the reader; showAdvert is false when an ad was just shown.
     */
    private fun openChapter(position: Int, showAdvert: Boolean) {
        // Saving writes the history database, so it runs on the disk IO executor rather than the
        // main thread.
        AppExecutors.getInstance().diskIO.execute(SaveHistoryRunnable(this, position, showAdvert))
    }

    fun collectOrCancelCollect(view: View) {
        popupWindow?.showPopupWindow()
        // collected picks the task: an already collected book gets BookInfoFollowTask, otherwise
        // BookShelfSaveTask runs.
        AppExecutors.getInstance().diskIO.execute(
            if (collected) BookInfoFollowTask(this, 0) else BookShelfSaveTask(this, 0)
        )
    }

    fun goBack(view: View?) {
        // A book already on the shelf closes at once. Otherwise the user is first offered to add
        // it.
        if (collected) {
            finish()
        } else {
            ShowAddBookShelfPopupWindow(this, CollectPopupListener(this)).showPopupWindow()
        }
    }

    /** Back from the reader: the history has moved on, so it is looked up again. */
    override fun onRestart() {
        super.onRestart()
        AppExecutors.getInstance().diskIO.execute(BookInfoLoadTask(this, 0))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        goBack(null)
    }
}
