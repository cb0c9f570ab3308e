/*
 * Binds search results into cells sized to fit three per row, loading each cover from the item's
 * Img URL and showing the name and author as given.
 */
package com.example.lecomics.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.SearchResultData
import uni.UNI5F11C2F.R

class SearchResultAdapter(layoutResId: Int, data: MutableList<SearchResultData>?) : BaseQuickAdapter<SearchResultData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: SearchResultData) {
        // context must be an Activity for the window cast. Cover width is the screen width less 54
        // dp, split in three: a screen 1440 px wide at density 4 gives (1440 − 216) / 3 = 408 px,
        // and a height of 408 * 150 / 110 = 556 px.
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        val coverWidth = (dm.widthPixels - (54 * context.resources.displayMetrics.density + 0.5f).toInt()) / 3
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.width = coverWidth
        layoutParams.height = coverWidth * 150 / 110
        holder.getView<ImageView>(R.id.iv_recommend_book_cover).layoutParams = layoutParams
        Glide.with(holder.itemView).load(item.Img).placeholder(R.drawable.default_cover).apply(RequestOptions.centerCropTransform())
            .into(holder.getView<ImageView>(R.id.iv_recommend_book_cover))
        holder.setText(R.id.tv_recommend_book_name, item.Name)
        holder.setText(R.id.tv_recommend_author_name, item.Author)
    }
}
