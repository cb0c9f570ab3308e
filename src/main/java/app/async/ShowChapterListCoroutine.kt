package app.async

import com.example.lecomics.model.ChapterData
import com.example.lecomics.ui.activity.BookInfoActivity

class ShowChapterListCoroutine(
    private val activity: BookInfoActivity,
    private val chapters: List<ChapterData>,
    private val position: Int
) {
    /**
     * Runs the activity's unlock check for the chapter at position.
     */
    suspend fun run() {
        activity.checkChapterUnlock(chapters, position)
    }
}

/**
 * A tapped chapter row (ClickListener kind 0): runs the unlock check for that chapter.
 */
@Suppress("UNCHECKED_CAST")
suspend fun showChapterList(activity: BookInfoActivity, chapters: List<*>, position: Int) {
    ShowChapterListCoroutine(activity, chapters as List<ChapterData>, position).run()
}
