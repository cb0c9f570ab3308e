/*
 * Binds each bookshelf entry to its row. The cover is fetched with Glide from a URL made by
 * appending the item's id and ".jpg" to a fixed prefix, with a placeholder until it loads and a
 * center crop applied. The name, author and summary are passed through DesDecryptor.decrypt before
 * being set.
 */
package com.example.lecomics.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.BookShelfData
import com.bumptech.glide.request.RequestOptions
import app.datastore.DesDecryptor
import uni.UNI5F11C2F.R

class BookShelfAdapter(layoutResId: Int, data: MutableList<BookShelfData>?) : BaseQuickAdapter<BookShelfData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: BookShelfData) {
        // Glide is scoped to the row's view, so a rebind of the same ImageView replaces its
        // earlier request rather than adding a second one.
        Glide.with(holder.itemView)
            .load(StringBuilder("http://cover.example/cover_2022/").append(item.id).append(".jpg").toString())
            .placeholder(R.drawable.default_cover).apply(RequestOptions.centerCropTransform())
            .into(holder.getView<ImageView>(R.id.iv_book_shelf_book_cover))
        // Null fields clear their view, so a recycled holder shows none of its old text. Tags are
        // shown as they are, without decrypting.
        holder.setText(R.id.tv_book_shelf_book_name, item.book_name?.let { DesDecryptor.decrypt(it) })
        holder.setText(R.id.tv_book_shelf_author_name, item.author_name?.let { DesDecryptor.decrypt(it) })
        holder.setText(R.id.tv_book_shelf_summary, item.summary?.let { DesDecryptor.decrypt(it) })
        holder.setText(R.id.tv_book_shelf_tags, item.tags)
    }
}
