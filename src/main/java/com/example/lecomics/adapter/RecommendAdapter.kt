/*
 * Lays out the recommend page as a grid of section titles, book cells and banner-ad rows. Type 1
 * rows show a headline, and type 2 rows show a book cover with its name and author. Type 3 has a
 * layout registered, but convert binds nothing to it. When the adapter is attached to a
 * GridLayoutManager, it sets a span lookup so that book cells take one column and every other row
 * takes three.
 */
package com.example.lecomics.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.RecommendData
import uni.UNI5F11C2F.R

class RecommendAdapter(val activity: Activity, data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.item_recommend_title)
        addItemType(2, R.layout.item_recommend_content)
        addItemType(3, R.layout.item_recommend_banner_ad)
    }

    /**
     * Only a GridLayoutManager gets the lookup; under any other manager the span sizes have no
     * effect. The sizes assume a span count of three, so book cells fill a row three at a time,
     * while titles and banner rows take the whole row.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val manager: RecyclerView.LayoutManager? = recyclerView.layoutManager

        if (manager is GridLayoutManager) {
            manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == 2) {
                        1
                    } else {
                        3
                    }
                }
            })
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tv_recommend_title, (item as RecommendData).headline)
            }

            2 -> {
                // Type 2 items are the nested RecommendListData, while type 1 items are
                // RecommendData itself.
                val data = item as RecommendData.RecommendListData
                val dm = DisplayMetrics()
                (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
                // Sizing matches the other grid cells: 54 dp of margin is taken off the screen
                // width and the rest split in three. A screen 720 px wide at density 2 gives (720
                // − 108) / 3 = 204 px wide and 204 * 150 / 110 = 278 px tall.
                val coverWidth =
                    (dm.widthPixels - (54 * context.resources.displayMetrics.density + 0.5f)
                        .toInt()) / 3
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.width = coverWidth
                layoutParams.height = coverWidth * 150 / 110
                holder.getView<ImageView>(R.id.iv_recommend_book_cover).layoutParams = layoutParams
                Glide.with(holder.itemView).load(data.src_url).placeholder(R.drawable.default_cover)
                    .apply(RequestOptions.centerCropTransform()).into(holder.getView<ImageView>(R.id.iv_recommend_book_cover))
                holder.setText(R.id.tv_recommend_book_name, data.book_name)
                holder.setText(R.id.tv_recommend_author_name, data.author_name)
            }
        }
    }
}
