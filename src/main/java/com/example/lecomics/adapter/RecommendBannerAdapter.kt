/*
 * Supplies banner pages that are each a single ImageView filling the banner, into which Glide
 * loads the item's img_url.
 */
package com.example.lecomics.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.lecomics.model.BannerData
import com.youth.banner.adapter.BannerAdapter

class RecommendBannerAdapter(data: MutableList<BannerData>?) :
    BannerAdapter<BannerData, RecommendBannerAdapter.BannerViewHolder>(data) {

    override fun onBindView(holder: BannerViewHolder, item: BannerData, position: Int, size: Int) {
        // img_url is the banner picture; pic_name is only its caption.
        Glide.with(holder.itemView).load(item.img_url).into(holder.imageView)
    }

    /**
     * The holder's view is the ImageView itself, built in code without a layout file. FIT_XY
     * stretches the picture to the view's bounds, so its aspect ratio is not kept.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerViewHolder(imageView)
    }

    /**
     * Keeps a typed reference to the ImageView, so onBindView can load into it without a cast or a
     * view lookup.
     */
    class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView

        init {
            imageView = view
        }
    }
}
