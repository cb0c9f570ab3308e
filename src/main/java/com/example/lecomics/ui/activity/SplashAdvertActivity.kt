/*
 * Shows a full-screen splash ad through the GMSplashAd SDK and then moves on to MainActivity.
 * initActivity reads the ad slot from preferences and calls loadSplashAd, whose load callback
 * shows the ad in flSplashAdvert on success and jumps to MainActivity on timeout or failure. The
 * listener and the lifecycle hooks share flags: adClicked, paused and isPangleSplash hold off the
 * jump after a Pangle ad is clicked, so that it happens in onResume on return; wasStopped makes
 * any return after onStop jump; and showRetried allows one reload after a show failure. jumpToMain
 * hands the shown ad and its screen position to SplashCache before starting MainActivity and
 * finishing.
 */
package com.example.lecomics.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.databinding.AdBindingBase
import app.datastore.PreferenceReader
import base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.UIUtils
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.example.lecomics.MainActivity
import com.example.lecomics.base.BaseApplication
import com.example.lecomics.model.AdData
import java.lang.ref.SoftReference
import splash.SplashAdHelper
import splash.SplashCache
import uni.UNI5F11C2F.R

class SplashAdvertActivity : BaseActivity<AdBindingBase>() {

    //创建穿山甲开屏广告对象
    private var splashAd: GMSplashAd? = null
    /**
     * Set in onStop; the next onResume then jumps straight to MainActivity.
     */
    private var wasStopped = false
    //广告 ID，穿山甲开屏广告
    private var openAdSlot: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash_advert
    }

    override fun initActivity(savedInstanceState: Bundle?) {
        // loadSplashAd does nothing while this is null.
        openAdSlot = PreferenceReader.readString("","Insertscreen_ad_open")
        //开屏广告加载
        loadSplashAd()
    }

    /**
     * 跳转到 MainActivity 并清理广告视图
     */
    private fun jumpToMain() {
        //初始化开屏广告辅助单例
        if (SplashAdHelper.instance == null) {
            // Double-checked creation under the class lock, so concurrent callers create only one
            // helper.
            synchronized(SplashAdHelper::class.java) {
                if (SplashAdHelper.instance == null) {
                    SplashAdHelper.instance = SplashAdHelper()
                }
            }
        }
        //获取当前活动的广告视图
        if (splashAd != null && mBinding.flSplashAdvert.childCount > 0) {
            //缓存广告信息至单例
            val cache = SplashCache.getInstance()
            // The ad view is the container's first child; its position on screen is written into
            // cache.location.
            val adView = mBinding.flSplashAdvert.getChildAt(0)
            //缓存开屏广告对象
            cache.adRef = SoftReference(splashAd)
            //获取广告视图位置并存入缓存
            adView.getLocationOnScreen(cache.location)
            cache.show(BaseApplication.instance!!)
        }
        //跳转到 MainActivity
        startActivity(Intent(mActivity!!, MainActivity::class.java))
        // Passing 0 for both animations removes the switch transition.
        overridePendingTransition(0, 0)
        // The container is emptied only after the ad view and its location have been cached.
        mBinding.flSplashAdvert.removeAllViews()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, which is why both window
        // calls come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.flSplashAdvert.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        if (wasStopped) { // Returned after the activity was stopped
            jumpToMain()
        }
        // 如果是穿山甲开屏广告，点击后跳转到广告落地页并返回，强制关闭广告页并跳转主活动
        if (isPangleSplash && paused && adClicked) {
            jumpToMain()
        }
        super.onResume()
    }

    // 用来标记 SplashActivity 是否被中断
    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    // 如果是穿山甲开屏广告，用来标记广告是否已经点击
    private var adClicked = false

    // 如果是穿山甲开屏广告，用来标记 SplashActivity 是否暂停
    private var paused = false

    // 用来标记是否是穿山甲开屏广告
    private var isPangleSplash = false

    // Set once a show failure has started a new load.
    private var showRetried = false

    // 广告显示监听器
    private val adListener: GMSplashAdListener = object : GMSplashAdListener {
        // 广告显示
        override fun onAdShow() {}

        // 广告点击
        override fun onAdClicked() {
            // Only recorded here; the jump for a clicked Pangle ad happens on the return to
            // onResume.
            adClicked = true
        }

        // 广告跳过
        override fun onAdSkip() {
            jumpToMain()
        }

        // 广告展示失败
        override fun onAdShowFail(adError: AdError) {
            // The first show failure starts a new load; a second one goes on to MainActivity.
            if (showRetried) {
                jumpToMain()
            } else {
                // The flag is set before reloading, so if the new ad also fails to show, the next
                // failure goes to MainActivity.
                showRetried = true
                loadSplashAd()
            }
        }

        // 广告关闭
        override fun onAdDismiss() {
            // A clicked Pangle ad that has paused the activity is dismissed without jumping,
            // because onResume makes the jump on return.
            if (isPangleSplash) {
                if (paused && adClicked) {
                    return
                }
            }
            jumpToMain()
        }
    }

    /**
     * The load timeout, in milliseconds, passed to setTimeOut.
     */
    private val timeoutMillis = 3000


    private fun loadSplashAd() {
        if (openAdSlot == null) return
        // 创建穿山甲开屏广告对象
        splashAd = GMSplashAd(this, openAdSlot!!)
        // 设置广告显示监听器
        splashAd!!.setAdSplashListener(adListener)
        // 创建广告请求参数 AdSlot
        val adSlot = GMAdSlotSplash.Builder()
            // 设置开屏广告视图宽高
            .setImageAdSize(
                UIUtils.getScreenWidth(this),
                UIUtils.getScreenHeight(this)
            )
            // 开启开屏广告预加载
            .setSplashPreLoad(true)
            .setMuted(false)
            .setVolume(1f)
            // 设置开屏广告请求超时时间（单位为ms）
            .setTimeOut(timeoutMillis)
            // 开屏广告点击区域设置
            .setSplashButtonType(1)
            // 下载类型
            .setDownloadType(1)
            // 开屏摇一摇按钮
            .setSplashShakeButton(true)
            .build()
        // Network request info for the Pangle source, giving its app and slot ids.
        val pangleNetworkRequestInfo = PangleNetworkRequestInfo(
            "YOUR_PANGLE_APP_ID",
            "YOUR_PANGLE_SLOT_ID"
        )
        // 加载穿山甲开屏广告（预加载）
        splashAd?.loadAd(adSlot, pangleNetworkRequestInfo, object : GMSplashAdLoadCallback {
            // 开屏广告加载超时
            override fun onAdLoadTimeout() {
                // Like a load failure, a timeout goes straight to MainActivity.
                jumpToMain()
            }

            override fun onSplashAdLoadFail(adError: AdError) {
                // Logs the error code and message before moving on.
                LogUtils.e("\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a" + adError.code + '\uff0c' + adError.message)
                jumpToMain()
            }

            override fun onSplashAdLoadSuccess() {
                // The ad is stored in AdData and shown into flSplashAdvert, which is the container
                // jumpToMain later reads its first child from.
                if (splashAd != null) {
                    //保存开屏广告对象至AdData
                    AdData.mGMSplashAd = splashAd
                    // isPangleSplash is set from the platform id the SDK reports, and it gates the
                    // click handling in onResume and onAdDismiss.
                    splashAd?.showAd(mBinding.flSplashAdvert)
                    // 判断是否是穿山甲开屏广告
                    isPangleSplash = splashAd?.adNetworkPlatformId == 6
                }
            }
        })
    }
}
