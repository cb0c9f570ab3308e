/*
 * Binds each UpdateData item into a list row: it sizes the cover ImageView to the full screen
 * width at a 436:750 height ratio, loads the cover from src_url with a center crop, and fills the
 * book-name and author-name text views. The adapter's context is cast to Activity to read the
 * display metrics, so this cast throws if the adapter is given a context that is not an Activity.
 */
package com.example.lecomics.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.UpdateData
import uni.UNI5F11C2F.R

class UpdateAdapter(
    layoutResId: Int,
    data: MutableList<UpdateData>?
) : BaseQuickAdapter<UpdateData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: UpdateData) {
        // 当前界面需要显示的是update的数据
        // 通过src_url加载图片并且显示 id为iv_update_book_cover的控件中
        // 设置宽高（ImageView），为iv_update_book_cover的控件设置
        // 宽：当前屏幕宽度
        // 高：436/750 * 当前屏幕宽度
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        // 获取屏幕宽度
        val width = dm.widthPixels
        // 设置高度
        val imageViewParams = LinearLayout.LayoutParams(width, width * 436 / 750)
        val ivUpdateBookCover = holder.getView<ImageView>(R.id.iv_update_book_cover)
        // Height is integer pixels with multiplication done first, so a 1080-pixel-wide screen
        // gives 1080*436/750 = 627 rather than a ratio truncated to 0.
        ivUpdateBookCover.layoutParams = imageViewParams

        // 设置图片
        Glide.with(holder.itemView)
            .load(item.src_url)
            .apply(RequestOptions.centerCropTransform())
            .into(holder.getView<ImageView>(R.id.iv_update_book_cover))

        // 设置书籍名
        holder.setText(R.id.tv_update_book_name,item.book_name)
        holder.setText(R.id.tv_update_author_name,item.author_name)
    }

}
