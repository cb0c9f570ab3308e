/*
 * Loads a book's detail for the book info screen and fills that screen from the response. run
 * turns the request for bookId into a flow of strings and hands each one to a new
 * BookInfoCollector. Its emit parses the "data" object into the activity's bookInfo, logs an
 * analytics event, loads the cover images and sets the decrypted text. When the activity already
 * holds chapterListJson, emit also builds the filtered chapter list, its adapter and its click
 * handlers. emit reads and writes the activity's fields and views directly, so it needs the main
 * thread, and the chapter part only appears if chapterListJson was set before the response
 * arrived.
 */
package app.async

import com.example.lecomics.ui.activity.BookInfoActivity
import com.example.lecomics.adapter.ChapterAdapter
import com.example.lecomics.model.BookInfoBean
import com.example.lecomics.model.BookInfoData
import com.example.lecomics.model.ChapterBean
import com.example.lecomics.model.ChapterData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import common.AppExecutors
import app.popup.span.PopupSortClickListener
import app.util.decrypt
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import net.NetHelper
import net.toFlow
import uni.UNI5F11C2F.R

class BookInfoFetchCoroutine(
    private val bookId: String,
    private val activity: BookInfoActivity
) {
    /**
     * Fetches the book detail as a raw JSON string. On failure, a body that is not JSON included,
     * only the popup is closed, so the page keeps whatever it already shows.
     */
    suspend fun run() {
        NetHelper.executeRequest(bookId).toFlow<String>()
            .onEach { BookInfoCollector(activity).emit(it) }
            .catch { activity.popupWindow?.dismiss(true) }
            .collect()
    }
    /**
     * A new collector is made for each emitted string, and all of its work runs inside
     * activity.run, so unqualified names resolve to members of the screen.
     */
    class BookInfoCollector(private val activity: BookInfoActivity) {
        suspend fun emit(string: String) {
            // The screen itself: inside run below, a bare activity would be its base's Activity field.
            val activity = this.activity
            activity.run {
                popupWindow?.dismiss(true)
                val body = JSONObject(string)
                val data = body.optJSONObject("data")
                // With no "data" object, Gson gets a null string and returns null, so bookInfo is
                // null and every field read from it below is null.
                bookInfo = Gson().fromJson(data?.toString(), BookInfoBean::class.java)
                // The screen's baseActivity must be non-null here, or the !! throws and the flow's
                // catch only closes the popup.
                val context: Context = baseActivity!!
                val map: MutableMap<String, Any> = HashMap()
                // The analytics value has the form "<id>+<decrypted name>", for example "42+"
                // followed by the decrypted title.
                map["bookInfo"] = "${bookInfo?.id}+" + bookInfo?.name?.decrypt()
                MobclickAgent.onEventObject(context, "book", map)
                val infoData = BookInfoData()
                infoData.img = bookInfo?.img
                infoData.lastChapter = bookInfo?.lastChapter
                // Only desc and author are read back from this object below, decrypted, to fill
                // the text views.
                val bookInfoDescData = BookInfoData.BookInfoDescData()
                bookInfoDescData.desc = bookInfo?.desc
                bookInfoDescData.img = bookInfo?.img
                bookInfoDescData.author = bookInfo?.author
                infoData.bookInfoDescData = bookInfoDescData
                val bookInfoChapterData = BookInfoData.BookInfoChapterData()
                bookInfoChapterData.bookId = bookInfo?.id
                bookInfoChapterData.bookStatus = bookInfo?.bookStatus
                bookInfoChapterData.img = bookInfo?.img
                bookInfoChapterData.book_name = bookInfo?.name
                bookInfoChapterData.author_name = bookInfo?.author
                infoData.bookInfoChapterData = bookInfoChapterData

                Glide.with(context)
                    .load("http://cover.comics.example/cover_2022/" + bookInfo?.id + ".jpg")
                    .placeholder(R.drawable.default_cover).apply(RequestOptions.centerCropTransform()).into(mBinding.imgCover)
                mBinding.txtBookDesc.text = bookInfoDescData.desc?.decrypt()
                // The same id-based cover URL is used three times: centre-cropped into the cover,
                // circle-cropped into the background, and passed to the chapter adapter.
                Glide.with(context)
                    .load("http://cover.comics.example/cover_2022/" + bookInfo?.id + ".jpg")
                    .apply(RequestOptions.circleCropTransform()).into(mBinding.imgBg)
                mBinding.txtBookAuthorName.text = bookInfoDescData.author?.decrypt()
                mBinding.rlContinueRead.setOnClickListener {
                    toRead()
                }

                // Skipped entirely when chapterListJson is null, which leaves the count text, the
                // adapter and the chapter click handlers unset.
                chapterListJson?.run {
                    val model = JSONObject(this)
                    val listBody = model.optJSONObject("data")
                    val listArray = listBody?.optJSONArray("list")
                    // With no "data" object or "list" array, the book has no chapters.
                    val chapterList: List<ChapterBean> = Gson().fromJson(listArray?.toString(), ChapterListTypeToken().type) ?: emptyList()

                    val mChapters: MutableList<ChapterData> = ArrayList()

                    // The groups are flattened, keeping their order. For example, groups of 3 and
                    // 2 chapters, one with hasContent 0, give 4 chapters.
                    for (mItem in chapterList) {
                        val mComic = mItem.list
                        if (mComic != null) {
                            for (mData in mComic) {
                                // only chapters flagged with content are listed
                                if (mData.hasContent == 1) {
                                    mChapters.add(mData)
                                }
                            }
                        }
                    }

                    // For example, bookStatus 1 and 4 chapters show "1 (4)". A null bookStatus
                    // prints as "null (4)".
                    mBinding.txtChapterCount.text = bookInfo?.bookStatus.toString() + " (" + mChapters.size + ")"
                    // Runs in the activity's lifecycle scope and fills unlockedChapters and
                    // rewardChapters from the same filtered list.
                    lifecycleScope.launch {
                        RecentChaptersCoroutine(mChapters, activity)()
                    }
                    chapters = mChapters

                    val imgCover = "http://cover.comics.example/cover_2022/" + bookInfo?.id + ".jpg"
                    val chapterAdapter: BaseQuickAdapter<ChapterData, BaseViewHolder> = ChapterAdapter(R.layout.item_chapter_list, mChapters, imgCover)
                    val manager = LinearLayoutManager(context)
                    mBinding.chapterList.layoutManager = manager
                    mBinding.chapterList.adapter = chapterAdapter
                    // The listener gets the same list the adapter shows, so a clicked position
                    // indexes the right chapter.
                    chapterAdapter.setOnItemClickListener(ClickListener(mChapters, 0, activity))
                    mBinding.allChapterList.setOnClickListener(PopupSortClickListener(activity, chapterAdapter, 2))
                }

                // If getInstance() or diskIO is null, the safe calls skip the task without an
                // error. The same holds for the kind 0 task below.
                AppExecutors.getInstance()?.diskIO?.execute(BookInfoLoadTask(activity, 1))

                val adHolder = adBannerHolder
                val flAdBookInfoBook = mBinding.flBookInfoBookAd
                // The container is cleared only when a holder exists. A holder without a banner
                // view leaves it empty, and with no holder its old content stays.
                if (adHolder != null) {
                    flAdBookInfoBook.removeAllViews()
                    if (adHolder.getBannerAd() != null) {
                        val bannerView = adHolder.getBannerAd()?.bannerView
                        if (bannerView != null) {
                            flAdBookInfoBook.addView(bannerView)
                        }
                    }
                }

                AppExecutors.getInstance()?.diskIO?.execute(BookInfoLoadTask(activity, 0))
                mBinding.timerTextView.setListener(BookInfoCountdownListener(activity))
            }
        }
    }


    }
