/*
 * Shows reading-history rows with a cover built from the item's id, the decrypted book name, and
 * the decrypted last chapter placed in the last_time_read string. The public isEdit flag switches
 * every row between plain display and a check mark that reflects item.selected.
 */
package com.example.lecomics.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.ReadHistoryData
import com.bumptech.glide.request.RequestOptions
import app.datastore.DesDecryptor
import uni.UNI5F11C2F.R

class ReadHistoryAdapter(layoutResId: Int, data: MutableList<ReadHistoryData>, isEditState: Boolean) :
    BaseQuickAdapter<ReadHistoryData, BaseViewHolder>(layoutResId, data) {
    /**
     * Read on each bind, so after it changes, the caller must refresh the list (for example with
     * notifyDataSetChanged) before rows already on screen update.
     */
    var isEdit: Boolean = isEditState

    override fun convert(holder: BaseViewHolder, item: ReadHistoryData) {
        Glide.with(holder.itemView)
            .load(StringBuilder("http://cover.example/cover_2022/").append(item.id).append(".jpg").toString())
            .apply(RequestOptions.centerCropTransform()).into(holder.getView<ImageView>(R.id.iv_read_history_book_cover))
        item.book_name?.let { holder.setText(R.id.tv_read_history_book_name, DesDecryptor.decrypt(it)) }
        item.chapter_name?.let {
            holder.setText(R.id.tv_read_history_author_name, context.getString(R.string.last_time_read, DesDecryptor.decrypt(it)))
        }
        if (isEdit) {
            holder.getView<ImageView>(R.id.iv_read_history_check).visibility = View.VISIBLE
            // Only selected == 1 shows the checked image; null or any other value shows the empty
            // check.
            if (item.selected != null && 1 == item.selected) {
                holder.getView<ImageView>(R.id.iv_read_history_check).setImageResource(R.drawable.checked)
            } else {
                holder.getView<ImageView>(R.id.iv_read_history_check).setImageResource(R.drawable.check)
            }
        } else {
            holder.getView<ImageView>(R.id.iv_read_history_check).visibility = View.GONE
        }
    }

}
