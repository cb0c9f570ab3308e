/*
 * Splits the last ten chapters into seven unlocked and three reward chapters on the activity. This
 * does nothing for ten or fewer chapters, or when ads are hidden.
 */
package app.async

import app.datastore.HindAdvertCheck
import com.example.lecomics.model.ChapterData
import com.example.lecomics.ui.activity.BookInfoActivity

class RecentChaptersCoroutine(
    private val chapters: List<ChapterData>,
    private val activity: BookInfoActivity
) {

        suspend operator fun invoke() {
            if (10 >= chapters.size) return
            if (HindAdvertCheck.isHindAdvert()) return
            // For example, with 25 chapters, unlocked holds indices 15 to 21 and reward holds
            // indices 22 to 24.
            activity.unlockedChapters = chapters.subList(chapters.size - 10, chapters.size - 3)
            activity.rewardChapters = chapters.subList(chapters.size - 3, chapters.size)
        }

}
