/*
 * Routes item clicks from three lists to an action chosen by kind: 0 opens a chapter from
 * BookInfoActivity, 1 opens book details from ClassFragment, and any other value opens book
 * details from RecommendFragment. The owner and items are kept untyped and cast only inside the
 * chosen branch. A kind that does not match its owner therefore throws ClassCastException at click
 * time, not at construction.
 */
package app.async

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.lecomics.model.ClassBookData
import com.example.lecomics.model.ChapterData
import com.example.lecomics.model.RecommendData
import com.example.lecomics.ui.activity.BookInfoActivity
import app.lecomics.fragment.ClassFragment
import app.lecomics.fragment.RecommendFragment
import kotlinx.coroutines.launch

class ClickListener : OnItemClickListener {

    private val kind: Int
    private val items: List<*>
    private val owner: Any?

    constructor(items: List<*>, kind: Int, owner: Any?) {
        this.kind = kind
        this.owner = owner
        this.items = items
    }

    /**
     * Fixes kind at 2, so every click takes the else branch with this fragment as owner.
     */
    constructor(recommendDataList: ArrayList<*>, ownerFragment: RecommendFragment) {
        kind = 2
        items = recommendDataList
        owner = ownerFragment
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val activity = owner as BookInfoActivity
                val chapterList = items

                // The hasContent check reads activity.chapters, not items, so both lists must
                // share indexing. A null chapters list or null entry makes the click do nothing,
                // and only a value of exactly 1 opens the chapter.
                if (activity.chapters?.get(position)?.hasContent == 1) {
                    activity.lifecycleScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        ShowChapterListCoroutine(activity, chapterList as List<ChapterData>, position).run()
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val classDataList = items as List<ClassBookData>
                val fragment = owner as ClassFragment
                val intent = Intent(fragment.context, BookInfoActivity::class.java)
                intent.putExtra("id", classDataList[position].Id)
                fragment.startActivity(intent)
            }
            else -> {
                val recommendDataList = items
                val fragment = owner as RecommendFragment
                // Only entries whose itemType is 2 open details, and those entries must be
                // RecommendListData or the cast fails.
                if (2 == (recommendDataList[position] as MultiItemEntity).itemType) {
                    val intent = Intent(fragment.context, BookInfoActivity::class.java)
                    intent.putExtra("id", (recommendDataList[position] as RecommendData.RecommendListData).id)
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
