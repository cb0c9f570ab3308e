/*
 * Meant for a worker thread, since it finishes by posting to the AppExecutors main thread. The
 * Ref.ObjectRef is the one value shared with OpenReaderRunnable, which reads the chapter_id stored
 * here.
 */
package app.async

import com.example.lecomics.model.ReadHistoryData
import com.example.lecomics.ui.activity.BookInfoActivity
import common.AppExecutors
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Inserts or updates this book's read history, then posts OpenReaderRunnable to the main thread.
 */
class SaveHistoryRunnable(
    private val activity: BookInfoActivity, private val chapterIndex: Int, private val showAdvert: Boolean
) : Runnable {

    @Suppress("NeedlessExplicitType")
    override fun run() {
        val readHistoryData: Ref.ObjectRef<ReadHistoryData?> = Ref.ObjectRef()
        // A null bookInfo, id or readHistoryDao leaves the element null, which is treated as no
        // history and takes the insert path.
        readHistoryData.element = activity.bookInfo?.id?.let { activity.readHistoryDao?.getHistoryById(it) }

        if (readHistoryData.element == null) {
            readHistoryData.element = ReadHistoryData()
            // With no readHistoryDao, nothing is stored and the reader opens with a fresh record
            // whose chapter_id is null.
            activity.readHistoryDao?.let { readHistoryDao ->
                (readHistoryData.element as? ReadHistoryData)?.let { readHistory ->
                    readHistory.id = activity.bookInfo?.id
                    readHistory.src_url = activity.bookInfo?.img
                    readHistory.book_name = activity.bookInfo?.name
                    readHistory.author_name = activity.bookInfo?.author
                    // An out-of-range chapterIndex throws IndexOutOfBoundsException here. A null
                    // chapters list just stores a null id and name.
                    readHistory.chapter_id = activity.chapters?.get(chapterIndex)?.id
                    readHistory.chapter_name = activity.chapters?.get(chapterIndex)?.name
                    readHistory.timestamp = Date().time
                    readHistoryDao.insert(readHistory)
                }
            }
        } else {
            (readHistoryData.element as? ReadHistoryData)?.let { readHistory ->
                readHistory.chapter_id = activity.chapters?.get(chapterIndex)?.id
                readHistory.chapter_name = activity.chapters?.get(chapterIndex)?.name
                readHistory.timestamp = Date().time
                activity.readHistoryDao?.update(readHistory)
            }
        }

        // If the AppExecutors instance or its mainThread is null, history is still saved but the
        // reader never opens.
        AppExecutors.getInstance()?.mainThread?.execute(
            OpenReaderRunnable(activity, readHistoryData, chapterIndex, showAdvert)
        )
    }
}
