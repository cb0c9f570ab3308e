/*
 * Builds and starts the PageReaderActivity intent from BookInfoActivity state plus the chapter id
 * held in the shared read-history ref. It must run on the main thread, after SaveHistoryRunnable
 * has filled that ref.
 */
package app.async

import android.content.Intent
import com.example.lecomics.model.ReadHistoryData
import com.example.lecomics.ui.activity.BookInfoActivity
import com.example.lecomics.ui.activity.PageReaderActivity
import kotlin.jvm.internal.Ref

class OpenReaderRunnable(
    private val activity: BookInfoActivity,
    private val readHistoryData: Ref.ObjectRef<ReadHistoryData?>,
    private val chapterIndex: Int,
    private val showAdvert: Boolean
) : Runnable {

    override fun run() {
        val intent = Intent(activity.context!!, PageReaderActivity::class.java)
        intent.putExtra("id", activity.bookInfo?.id)
        intent.putExtra("chapterId", readHistoryData.element?.chapter_id)
        // The name comes from chapters at chapterIndex, while chapterId comes from the history
        // record. They match because SaveHistoryRunnable sets that record's chapter_id from the
        // same index.
        intent.putExtra("name", activity.chapters?.get(chapterIndex)?.name)
        intent.putExtra("isShowAdvert", showAdvert)
        // The ad-gated chapters, as ids: an interstitial before each unlocked one, a reward video
        // before each reward one.
        intent.putExtra("comicsList", activity.unlockedChapters?.mapTo(ArrayList()) { it.id })
        intent.putExtra("rewardChapters", activity.rewardChapters?.mapTo(ArrayList()) { it.id })
        activity.startActivity(intent)
    }
}
