/*
 * Loads and shows mediated banner, interstitial and reward-video ads, and builds the native-ad
 * views that a banner is made from. Each load method creates a loader, then either starts the
 * request or waits for the SDK config, and stores the loader in a shared field. The show methods
 * read those fields, so a load must come before its matching show, and a later load replaces the
 * stored loader. For banners, getGMBannerViewFromNativeAd picks a layout by image mode and fills a
 * holder of the matching subclass. It passes the holder to bindNativeAdViews, which registers the
 * views with the ad and fills text, icon and call-to-action, and images are loaded into the views
 * with Glide.
 */
package app.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uni.UNI5F11C2F.R

/**
 * As a singleton, its loader fields are shared by every caller and activity, and each load call
 * overwrites the earlier loader of its kind.
 */
object AdManager {

    /**
     * This reads the "video_ad" slot through RewardVideoCodeProvider. loadRewardAd calls it on Dispatchers.IO.
     */
    val codeIdLoader: suspend ()->String? =  { RewardVideoCodeProvider.codeId() }

    /**
     * Set by loadBannerAd only after load() has been called on the new loader; onAdLoaded and
     * showBannerAd read this field rather than a loader of their own.
     */
    @SuppressLint("StaticFieldLeak")
    var bannerLoader: BannerAdLoader? = null

    /**
     * Set at the end of loadInterstitialAd whichever path ran; showInterstitialAd takes its loader
     * as a parameter instead of reading this field.
     */
    @SuppressLint("StaticFieldLeak")
    var interstitialLoader: InterstitialAdLoader? = null

    /**
     * Set at the end of loadRewardAd; showRewardAd shows the ad held here whenever the loader
     * passed to it is non-null.
     */
    @SuppressLint("StaticFieldLeak")
    var rewardLoader: RewardAdLoader? = null


    @SuppressLint("StaticFieldLeak")
    var feedLoader: NativeAdLoader? = null

    /**
     * Base holder for the views that every native layout shares. bindNativeAdViews dereferences
     * titleView, descView, sourceView and ctaButton with !!, and dislikeView too when the ad
     * offers a dislike, so these must be set first.
     */
    open class NativeAdHolder{
        var titleView:TextView? = null
        var descView:TextView? = null
        var sourceView:TextView? = null
        var dislikeView:ImageView? = null
        var iconView:ImageView? = null
        var ctaButton:Button? = null
    }

    /**
     * Used for image mode 3; its imageView is added to the clickable views and receives imageUrl
     * after binding.
     */
    class LargePicHolder:NativeAdHolder(){
        var imageView:ImageView? = null
    }

    /**
     * Used for image mode 2; it is filled the same way as the large-picture holder, from a
     * different layout.
     */
    class SmallPicHolder:NativeAdHolder(){
        var imageView:ImageView? = null
    }

    /**
     * Used for video modes 5 and 15 through createVideoAdView; the container is bound as the media
     * view, and no image is loaded into it.
     */
    class VideoHolder:NativeAdHolder(){
        var videoContainer:FrameLayout? = null
    }

    /**
     * Used for image mode 16; its imageView is clickable and receives imageUrl.
     */
    class VerticalPicHolder:NativeAdHolder(){
        var imageView:ImageView? = null
    }

    /**
     * Used for image mode 4; all three views are clickable, and they get images only when
     * imageList holds at least three entries.
     */
    class GroupPicHolder:NativeAdHolder(){
        var image1View:ImageView? = null
        var image2View:ImageView? = null
        var image3View:ImageView? = null
    }


    /**
     * Wires a filled holder to the ad. It sets up dislike, registers the click and creative views
     * through registerView, then writes title, description, source, icon and call-to-action. view
     * must be the inflated root whose ids the binder names, and it must be a ViewGroup because it
     * is cast for registration.
     */
    fun bindNativeAdViews(
        activity: Activity,
        view: View,
        holder:NativeAdHolder,
        info: GMNativeAdInfo,
        binder: GMViewBinder
    ) {
        // The dialog is fetched once here and reused by every click; if it is null, a click does
        // nothing.
        if(info.hasDislike()){
            val dislikeDialog = info.getDislikeDialog(activity)
            holder.dislikeView!!.apply {
                visibility = View.VISIBLE
                setOnClickListener{
                    dislikeDialog?.showDislikeDialog()
                }
            }
        } else {
            // Uses ?. here, unlike the !! branch above, so a holder with no dislike view works
            // only when the ad offers no dislike.
            holder.dislikeView?.visibility = View.GONE
        }

        // Clicks on these views go to the ad's click handling; unset holder fields are placed in
        // the list as null entries.
        val clickViews = arrayListOf<View?>(
            view,
            holder.sourceView,
            holder.titleView,
            holder.descView,
            holder.iconView
        )

        // Adds the image views for the holder's type. For example, a GroupPicHolder ends with
        // eight entries (five base plus three images), the other three subclasses with six, and a
        // plain NativeAdHolder keeps five.
        if (holder is LargePicHolder){
            clickViews.add(holder.imageView)
        } else if (holder is SmallPicHolder) {
            clickViews.add(holder.imageView)
        } else if (holder is VerticalPicHolder) {
            clickViews.add(holder.imageView)
        } else if(holder is VideoHolder){
            clickViews.add(holder.videoContainer)
        } else if (holder is GroupPicHolder) {
            clickViews.add(holder.image1View)
            clickViews.add(holder.image2View)
            clickViews.add(holder.image3View)
        }

        // The call-to-action button is registered as a creative view and is kept out of the click
        // list.
        val creativeViews = arrayListOf<View?>(
            holder.ctaButton
        )

        // The cast to ViewGroup throws ClassCastException if the root passed in is not a group.
        info.registerView(
            activity,
            view as ViewGroup,
            clickViews,
            creativeViews,
            binder
        )

        // These !! throw NullPointerException if the holder lacks the view. createVideoAdView
        // catches that, but the picture branches of the banner converter do not.
        holder.titleView!!.text = info.title
        holder.descView!!.text = info.description
        // TextUtils.isEmpty treats null and "" alike. For example, a source of "" or null shows
        // the fixed label, while a source of "X" shows "X".
        holder.sourceView!!.text = if(TextUtils.isEmpty(info.source)) "广告来源" else info.source
        // The icon is loaded only when both the URL and the icon view are present; otherwise the
        // icon view keeps what the layout gives it.
        info.iconUrl?.let {url: String ->
            holder.iconView?.let { imageView ->
                Glide.with(activity).load(url).into(imageView)
            }
        }
        // Any interaction type outside 2 to 5, such as 0 or 1, hides the button, so the button's
        // visibility is reset on every bind.
        holder.ctaButton!!.apply {
            // interaction type: 2/3 landing page, 4 download, 5 phone call
            when(info.interactionType){
                2,
                3 -> {
                    visibility = View.VISIBLE
                    // A non-empty actionText is used as it is; otherwise each type gets its own
                    // fixed label.
                    text = if(TextUtils.isEmpty(info.actionText)) "查看详情" else info.actionText
                }
                4 -> {
                    visibility = View.VISIBLE
                    text = if(TextUtils.isEmpty(info.actionText)) "立即下载" else info.actionText
                }
                5 -> {
                    visibility = View.VISIBLE
                    // Type 5 ignores actionText and always shows this fixed text.
                    text = "立即拨打"
                }
                else -> visibility = View.GONE
            }
        }
    }

    /**
     * 웹배너 조회를 요청하다
     */
    fun loadBannerAd(activity: Activity, adUnitId: String?, listener: AdResultCallback) {
        // Every callback here is empty, so the caller is not told when the banner is shown,
        // clicked, opened or closed, or when showing fails.
        val bannerAdListener = object : GMBannerAdListener {
            override fun onAdClicked() {

            }

            override fun onAdShow() {
            }

            override fun onAdShowFail(adError: AdError) {
            }

            override fun onAdOpened() {

            }

            override fun onAdLeftApplication() {

            }

            override fun onAdClosed() {

            }

        }
        // Turns a native ad into the view the banner shows. The image mode picks the layout, and a
        // mode not listed returns null, so there is no view for that ad.
        val gmNativeToBannerListener = object : GMNativeToBannerListener() {
            @SuppressLint("InflateParams")
            override fun getGMBannerViewFromNativeAd(ad: GMNativeAdInfo): View? {
                return ad.run{
                    when(adImageMode){
                        3 -> { // large image
                            // Inflated with a null parent, so the root's XML layout params take
                            // effect only once the view is added to a container.
                            val vi = LayoutInflater.from(activity).inflate(
                                R.layout.listitem_ad_large_pic, null, false)
                            val holder = LargePicHolder().apply {
                                titleView = vi.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
                                descView = vi.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
                                sourceView = vi.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
                                imageView = vi.findViewById<View>(R.id.iv_listitem_image) as ImageView
                                iconView = vi.findViewById<View>(R.id.iv_listitem_icon) as ImageView
                                dislikeView = vi.findViewById<View>(R.id.iv_listitem_dislike) as ImageView
                                ctaButton = vi.findViewById<View>(R.id.btn_listitem_creative) as Button
                            }

                            // The binder's layout and ids must match the inflated layout, because
                            // the ad locates its title, image, logo and button views through them.
                            val viewBinder = GMViewBinder.Builder(R.layout.listitem_ad_large_pic)
                                .titleId(R.id.tv_listitem_ad_title)
                                .descriptionTextId(R.id.tv_listitem_ad_desc)
                                .sourceId(R.id.tv_listitem_ad_source)
                                .mainImageId(R.id.iv_listitem_image)
                                .callToActionId(R.id.btn_listitem_creative)
                                .logoLayoutId(R.id.tt_ad_logo)
                                .iconImageId(R.id.iv_listitem_icon)
                                .build()
                            bindNativeAdViews(activity, vi, holder, ad, viewBinder)

                            // The main image is loaded after binding; a null imageUrl leaves the
                            // image view as the layout defines it.
                            imageUrl?.let {
                                holder.imageView?.let { imageView ->
                                    Glide.with(activity).load(it).into(imageView)
                                }
                            }

                            // The inflated root itself is returned as the banner view.
                            vi
                        }
                        2 -> { // small image
                            val vi = LayoutInflater.from(activity).inflate(
                                R.layout.listitem_ad_small_pic, null, false)
                            val holder = SmallPicHolder().apply {
                                titleView = vi.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
                                sourceView = vi.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
                                descView = vi.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
                                imageView = vi.findViewById<View>(R.id.iv_listitem_image) as ImageView
                                iconView = vi.findViewById<View>(R.id.iv_listitem_icon) as ImageView
                                dislikeView = vi.findViewById<View>(R.id.iv_listitem_dislike) as ImageView
                                ctaButton = vi.findViewById<View>(R.id.btn_listitem_creative) as Button
                            }

                            val viewBinder = GMViewBinder.Builder(R.layout.listitem_ad_small_pic)
                                .titleId(R.id.tv_listitem_ad_title)
                                .sourceId(R.id.tv_listitem_ad_source)
                                .descriptionTextId(R.id.tv_listitem_ad_desc)
                                .mainImageId(R.id.iv_listitem_image)
                                .logoLayoutId(R.id.tt_ad_logo)
                                .callToActionId(R.id.btn_listitem_creative)
                                .iconImageId(R.id.iv_listitem_icon)
                                .build()
                            bindNativeAdViews(activity, vi, holder, ad, viewBinder)

                            imageUrl?.let {
                                holder.imageView?.let { imageView ->
                                    Glide.with(activity).load(it).into(imageView)
                                }
                            }

                            vi
                        }
                        16 -> { // vertical image
                            val vi = LayoutInflater.from(activity).inflate(
                                R.layout.listitem_ad_vertical_pic, null, false)
                            val holder = VerticalPicHolder().apply {
                                titleView = vi.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
                                sourceView = vi.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
                                descView = vi.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
                                // The generic findViewById infers ImageView from the holder field,
                                // so no cast is written here.
                                imageView = vi.findViewById(R.id.iv_listitem_image)
                                iconView = vi.findViewById<View>(R.id.iv_listitem_icon) as ImageView
                                dislikeView = vi.findViewById<View>(R.id.iv_listitem_dislike) as ImageView
                                ctaButton = vi.findViewById<View>(R.id.btn_listitem_creative) as Button
                            }


                            val viewBinder = GMViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                                .titleId(R.id.tv_listitem_ad_title)
                                .descriptionTextId(R.id.tv_listitem_ad_desc)
                                .mainImageId(R.id.iv_listitem_image)
                                .iconImageId(R.id.iv_listitem_icon)
                                .callToActionId(R.id.btn_listitem_creative)
                                .sourceId(R.id.tv_listitem_ad_source)
                                .logoLayoutId(R.id.tt_ad_logo)
                                .build()
                            bindNativeAdViews(activity, vi, holder, ad, viewBinder)

                            imageUrl?.let {
                                holder.imageView?.let { imageView ->
                                    Glide.with(activity).load(it).into(imageView)
                                }
                            }

                            vi
                        }
                        // Both video modes share one layout. Errors inside createVideoAdView give
                        // a partly built view, or null, instead of an exception.
                        5, 15 -> { // video, vertical video
                            createVideoAdView(activity, ad)
                        }
                        4 -> { // group of three images
                            val vi = LayoutInflater.from(activity).inflate(
                                R.layout.listitem_ad_group_pic, null, false)
                            val holder= GroupPicHolder().apply {
                                titleView = vi.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
                                sourceView = vi.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
                                descView = vi.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
                                image1View = vi.findViewById<View>(R.id.iv_listitem_image1) as ImageView
                                image2View = vi.findViewById<View>(R.id.iv_listitem_image2) as ImageView
                                image3View = vi.findViewById<View>(R.id.iv_listitem_image3) as ImageView
                                iconView = vi.findViewById<View>(R.id.iv_listitem_icon) as ImageView
                                dislikeView = vi.findViewById<View>(R.id.iv_listitem_dislike) as ImageView
                                ctaButton = vi.findViewById<View>(R.id.btn_listitem_creative) as Button
                            }


                            // mainImageId and groupImage1Id both name the first image view.
                            val viewBinder = GMViewBinder.Builder(R.layout.listitem_ad_group_pic)
                                .titleId(R.id.tv_listitem_ad_title)
                                .descriptionTextId(R.id.tv_listitem_ad_desc)
                                .sourceId(R.id.tv_listitem_ad_source)
                                .mainImageId(R.id.iv_listitem_image1)
                                .logoLayoutId(R.id.tt_ad_logo)
                                .callToActionId(R.id.btn_listitem_creative)
                                .iconImageId(R.id.iv_listitem_icon)
                                .groupImage1Id(R.id.iv_listitem_image1)
                                .groupImage2Id(R.id.iv_listitem_image2)
                                .groupImage3Id(R.id.iv_listitem_image3)
                                .build()

                            bindNativeAdViews(activity, vi, holder, ad, viewBinder)

                            // For example, a list of two URLs leaves all three views untouched,
                            // and a list of four uses only the first three. A null entry skips
                            // just its own view.
                            imageList?.let {
                                if (it.size >= 3) {
                                    val imgUrl1 = it[0]
                                    val imgUrl2 = it[1]
                                    val imgUrl3 = it[2]
                                    imgUrl1?.let { url ->
                                        holder.image1View?.let { imageView ->
                                            Glide.with(activity).load(url).into(imageView)
                                        }
                                    }
                                    imgUrl2?.let { url ->
                                        holder.image2View?.let { imageView ->
                                            Glide.with(activity).load(url).into(imageView)
                                        }
                                    }
                                    imgUrl3?.let { url ->
                                        holder.image3View?.let { imageView ->
                                            Glide.with(activity).load(url).into(imageView)
                                        }
                                    }
                                }
                            }

                            vi
                        }
                        else -> null
                    }
                }
            }
        }
        // The loader is given the load callback, the empty banner listener and the converter
        // above.
        val loader = BannerAdLoader(
            activity,
            object : GMBannerAdLoadCallback {

                override fun onAdFailedToLoad(adError: AdError) {
                    // A failure is logged, and the listener is told with no loader so it goes on without the ad.
                    LogUtils.e("banner广告请求失败，错误码：${adError.code}，${adError.message}")
                    listener.onAdReady(null)
                }

                // This reads the stored bannerLoader field, not the local loader. That field is set
                // only after load() returns, so a callback that runs before then hands the
                // listener the previously stored loader, or nothing if it was null.
                override fun onAdLoaded() {
                    bannerLoader?.let{
                        listener.onAdReady(it)
                    }
                }

            },
            bannerAdListener,
            gmNativeToBannerListener
        )
        // adUnitId may be null; it is passed to the loader unchanged.
        loader.load(adUnitId)
        this.bannerLoader = loader
    }

    /**
     * 삽입화보 요청하기
     */
    fun loadInterstitialAd(activity: BaseActivity, codeId: String?, listener: InterstitialCallback) {
        // The caller's listener is wrapped in InterstitialLoadCallback, which becomes the loader's
        // load callback.
        val loader = InterstitialAdLoader(activity, InterstitialLoadCallback(listener))
        // Stored on the loader before either path runs, including the path where the request waits
        // for configCallback.
        loader.codeId = codeId

        // If the SDK config has loaded, the request starts now, and a null codeId starts nothing.
        // Otherwise the loader's configCallback is registered and no request is made here.
        if(GMMediationAdSdk.configLoadSuccess()){
            codeId?.let{
                loader.loadInterstitialAd(it)
            }
        } else{
            GMMediationAdSdk.registerConfigCallback(loader.configCallback)
        }
        this.interstitialLoader = loader
    }

    /**
     * Builds the video layout and binds it as the picture layouts are bound. On an exception it
     * returns whatever was inflated so far, or null if inflation itself failed.
     */
    @SuppressLint("InflateParams")
    fun createVideoAdView(activity: Activity, info: GMNativeAdInfo): View? {
        var adView:View? = null

        // Any exception, such as a missing id making a cast or !! fail, is printed and not
        // rethrown.
        try {
            adView = LayoutInflater.from(activity).inflate(
                R.layout.listitem_ad_large_video, null, false)
            val holder = VideoHolder().apply {
                titleView = adView!!.findViewById<View>(R.id.tv_listitem_ad_title) as TextView
                descView = adView!!.findViewById<View>(R.id.tv_listitem_ad_desc) as TextView
                sourceView = adView!!.findViewById<View>(R.id.tv_listitem_ad_source) as TextView
                videoContainer = adView!!.findViewById<View>(R.id.iv_listitem_video) as FrameLayout
                iconView = adView!!.findViewById<View>(R.id.iv_listitem_icon) as ImageView
                dislikeView = adView!!.findViewById<View>(R.id.iv_listitem_dislike) as ImageView
                ctaButton = adView!!.findViewById<View>(R.id.btn_listitem_creative) as Button
            }

            // mediaViewIdId names the FrameLayout used as the ad's media view for the video.
            val viewBinder = GMViewBinder.Builder(R.layout.listitem_ad_large_video)
                .titleId(R.id.tv_listitem_ad_title)
                .sourceId(R.id.tv_listitem_ad_source)
                .descriptionTextId(R.id.tv_listitem_ad_desc)
                .mediaViewIdId(R.id.iv_listitem_video)
                .callToActionId(R.id.btn_listitem_creative)
                .logoLayoutId(R.id.tt_ad_logo)
                .iconImageId(R.id.iv_listitem_icon)
                .build()
            bindNativeAdViews(activity, adView!!, holder, info, viewBinder)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return adView
    }

    /**
     * 웹배너 표시
     */
    fun showBannerAd(loader: BannerAdLoader?, bannerContainer: FrameLayout) {
        // A null loader leaves the container and its old views untouched. A non-null loader clears
        // the container even when no banner is added afterwards.
        loader?.let{
            bannerContainer.removeAllViews()
            // the stored banner is shown, not the passed loader
            if(bannerLoader?.bannerAd != null && bannerLoader?.bannerAd?.isReady == true){
                // bannerView can still be null when the ad is ready; the container then stays
                // empty.
                val bannerView = bannerLoader!!.bannerAd!!.bannerView
                bannerView?.let{
                    bannerContainer.addView(it)
                }
            }
        }
    }

    /**
     * 전면광고 표시
     */
    fun showInterstitialAd(activity: BaseActivity?, loader: InterstitialAdLoader?, listener: CloseCallback) {
        // The adapter wraps the caller's close callback so that it can serve as the interstitial's
        // listener.
        val adListener = InterstitialAdListenerAdapter(listener)

        // If the ad is missing or not ready, nothing is shown and the listener is told at once.
        if(loader?.interstitialAd != null && loader.interstitialAd!!.isReady){
            // The listener is set before showAd so that the events of this showing reach it.
            loader.interstitialAd?.setAdInterstitialFullListener(adListener)
            loader.interstitialAd?.showAd(activity)

        } else listener.onClose()
    }

    /**
     * Unlike showInterstitialAd, this method calls nothing on the listener when no ad is shown.
     */
    fun showRewardAd(activity: BaseActivity?, loader: RewardAdLoader?, listener: RewardResultCallback) {
        // Both listeners receive this same BooleanRef, so a value set through one is seen through
        // the other.
        val rewardVerified = Ref.BooleanRef()
        // The listeners are built only when a loader is passed; with a null loader they stay null
        // and the check below also fails.
        val rewardListener = loader?.run{
            RewardAdListener(listener, rewardVerified)
        }
        val playAgainListener = loader?.run{
            RewardPlayAgainListener(listener, rewardVerified)
        }

        // the passed loader only gates showing; the stored reward ad is shown
        if(loader != null && rewardLoader?.rewardAd != null
                && rewardLoader?.rewardAd?.isReady == true){
            // Both listeners are set before showRewardAd so that playback and replay events reach
            // them.
            rewardLoader?.rewardAd?.setRewardAdListener(rewardListener)
            rewardLoader?.rewardAd?.setRewardPlayAgainListener(playAgainListener)

            rewardLoader?.rewardAd?.showRewardAd(activity)
        }

    }

    /**
     * Suspends while the code id is read on Dispatchers.IO, then goes on in the caller's context
     * to create and store the loader.
     */
    suspend fun loadRewardAd(activity: BaseActivity, listener: RewardVideoCallback) {
        // codeId is the "video_ad" slot; when the config is already loaded it is loaded at once.
        val codeId = withContext(Dispatchers.IO){ codeIdLoader() }

        // The caller's listener is wrapped in RewardVideoLoadCallback, which becomes the loader's
        // load callback.
        val loader = RewardAdLoader(activity, RewardVideoLoadCallback(listener))
        loader.codeId = codeId

        // With a ready config and a null codeId, nothing is requested, yet the loader is still
        // stored below.
        if(GMMediationAdSdk.configLoadSuccess()){
            codeId?.let{
                loader.loadRewardAd(it)
            }
        } else{
            GMMediationAdSdk.registerConfigCallback(loader.configCallback)
        }
        // Replaces any earlier reward loader; showRewardAd reads the ad from this field.
        this.rewardLoader = loader
    }

}
