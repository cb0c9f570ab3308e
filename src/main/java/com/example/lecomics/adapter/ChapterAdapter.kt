/*
 * Shows a chapter list in which every row carries the same picture, the imgUrl given to the
 * constructor, beside the chapter name passed through DesDecryptor.decrypt.
 */
package com.example.lecomics.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.ChapterData
import com.bumptech.glide.request.RequestOptions
import app.datastore.DesDecryptor
import uni.UNI5F11C2F.R

class ChapterAdapter(layoutResId: Int, data: MutableList<ChapterData>?, imgUrl: String?): BaseQuickAdapter<ChapterData, BaseViewHolder>(layoutResId, data) {
    /**
     * Held once and reused for every row; a null value makes Glide show the placeholder drawable.
     */
    private val imgUrl = imgUrl
    override fun convert(holder: BaseViewHolder, item: ChapterData) {
        Glide.with(holder.itemView).load(imgUrl).placeholder(R.drawable.default_cover).apply(RequestOptions.centerCropTransform())
            .into(holder.getView<ImageView>(R.id.iv_chapter_img))
        // A null name clears the row's text.
        holder.setText(R.id.tv_chapter_name, item.name?.let { DesDecryptor.decrypt(it) })
    }
}
