/*
 * Binds ranking rows. The cover loads from the item's src_url with a placeholder and center crop,
 * and the name, author, summary and tags are set as given, with no decrypting step.
 */
package com.example.lecomics.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.RankData
import uni.UNI5F11C2F.R

class RankAdapter(layoutResId: Int, data: MutableList<RankData>?) : BaseQuickAdapter<RankData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: RankData) {
        Glide.with(holder.itemView).load(item.src_url).placeholder(R.drawable.default_cover).apply(RequestOptions.centerCropTransform())
            .into(holder.getView<ImageView>(R.id.iv_rank_book_cover))
        // Each value is handed straight to setText, so a null field clears that view's text.
        holder.setText(R.id.tv_rank_book_name, item.book_name)
        holder.setText(R.id.tv_rank_author_name, item.author_name)
        holder.setText(R.id.tv_rank_summary, item.summary)
        holder.setText(R.id.tv_rank_tags, item.tags)
    }
}
