/*
 * Feeds a mixed list of comic page images and native ads to a paging RecyclerView, with view type
 * 1 for ad rows and type 2 for page rows. Ad rows attach the ad's dislike, native and video
 * listeners to the row's FrameLayout and then call render. Page rows load a bitmap into a scaling
 * target and fall back to a second URL if the first load fails. Implementing LoadMoreModule with
 * addLoadMoreModule gives the adapter a BaseLoadMoreModule for loading further pages.
 */
package com.example.lecomics.adapter

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.ComicsData
import com.example.lecomics.model.TTNativeExpressAdData
import app.ad.DislikeRemoveCallback
import app.ad.NativeExpressAdListener
import app.ad.VideoProgressListener
import app.datastore.BitmapScaleTarget
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uni.UNI5F11C2F.R

//漫画
class ComicsDataAdapter(val activity: Activity, data: MutableList<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), LoadMoreModule {
    /**
     * Each entity's itemType picks its layout, 1 for ads and 2 for comic pages, and convert casts
     * by the same numbers.
     */
    init {
        addItemType(1, R.layout.item_comics_ad)
        addItemType(2, R.layout.item_comics_data)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            1 -> {
                // The cast relies on type 1 items being TTNativeExpressAdData; any other class
                // throws ClassCastException here, outside the try below.
                val ttNativeExpressAdData = item as TTNativeExpressAdData
                val frameLayout = holder.getView<FrameLayout>(R.id.fl_comics_ad)

                val nativeAd: GMNativeAd? = ttNativeExpressAdData.mGMNativeAd

                try {
                    // The dislike callback is set only when the ad offers a dislike option. render
                    // is called last, after every listener is in place.
                    if (nativeAd != null && nativeAd.hasDislike()) {
                        nativeAd.setDislikeCallback(activity, DislikeRemoveCallback(frameLayout))
                    }
                    nativeAd?.setNativeAdListener(
                        NativeExpressAdListener(
                            activity,
                            frameLayout,
                            nativeAd
                        )
                    )

                    // 支持广告自定义视频控制
                    nativeAd?.setVideoListener(VideoProgressListener())

                    if (nativeAd != null) {
                        nativeAd.render()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                val data = item as ComicsData
                val imgUrl = data.src_url
                showImg(holder, data, imgUrl)
            }
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    /**
     * Loads as a bitmap into BitmapScaleTarget, with both source and transformed data cached on
     * disk. If imgUrl fails, the error request loads error_img_url with the same placeholder and
     * cache settings.
     */
    private fun showImg(holder: BaseViewHolder, item: ComicsData, imgUrl: String?) {
        Glide.with(holder.itemView).asBitmap().load(imgUrl)
            .placeholder(R.drawable.default_content_img).diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .error(
                Glide.with(holder.itemView).asBitmap().load(item.error_img_url)
                    .placeholder(R.drawable.default_content_img).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
            )
            .into(BitmapScaleTarget(context, holder.getView<ImageView>(R.id.iv_comics_img)))
    }
}
