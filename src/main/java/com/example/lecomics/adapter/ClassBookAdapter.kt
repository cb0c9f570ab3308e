/*
 * Binds the books of a category into cells sized to fit three per row. Each cover loads from a URL
 * built from the item's Id, and the name and author are decrypted before display.
 */
package com.example.lecomics.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.ClassBookData
import com.bumptech.glide.request.RequestOptions
import app.datastore.DesDecryptor
import uni.UNI5F11C2F.R

class ClassBookAdapter(layoutResId: Int, data: MutableList<ClassBookData>?) :
    BaseQuickAdapter<ClassBookData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ClassBookData) {
        // Screen width is read from the activity's window on every bind, so context must be an
        // Activity or the cast throws.
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        // 54 dp of horizontal margin is converted to pixels, rounded by adding 0.5, and subtracted
        // before splitting by three; a screen 1080 px wide at density 3 gives (1080 − 162) / 3 =
        // 306 px.
        val coverWidth =
            (dm.widthPixels - (54 * context.resources.displayMetrics.density + 0.5f)
                .toInt()) / 3
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.width = coverWidth
        // Height keeps a 110:150 width-to-height ratio with integer division, so a width of 306
        // gives 306 * 150 / 110 = 417.
        layoutParams.height = coverWidth * 150 / 110
        holder.getView<ImageView>(R.id.iv_recommend_book_cover).layoutParams = layoutParams
        Glide.with(holder.itemView)
            .load(StringBuilder("http://cover.example/cover_2022/").append(item.Id).append(".jpg").toString())
            .placeholder(R.drawable.default_cover).apply(RequestOptions.centerCropTransform())
            .into(holder.getView<ImageView>(R.id.iv_recommend_book_cover))
        holder.setText(R.id.tv_recommend_book_name, item.Name?.let { DesDecryptor.decrypt(it) })
        holder.setText(R.id.tv_recommend_author_name, item.Author?.let { DesDecryptor.decrypt(it) })
    }
}
