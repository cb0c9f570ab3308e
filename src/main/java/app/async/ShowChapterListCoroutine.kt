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
