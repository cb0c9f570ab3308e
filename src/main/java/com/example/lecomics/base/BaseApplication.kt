/*
 * Application subclass that stores itself in a static field on creation, then starts analytics
 * pre-init with logging, the ad mediation SDK and the crash module, in that order.
 */
package com.example.lecomics.base

import android.app.Application
import app.crash.CrashModuleManager
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.umeng.commonsdk.UMConfigure

class BaseApplication : Application() {

    companion object{
        /**
         * Null until onCreate runs; assigned before any SDK is started.
         */
        var instance: BaseApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","Xiaomi")
        // 设置日志输出
        UMConfigure.setLogEnabled(true)
        GMMediationAdSdk.initialize(this)
        CrashModuleManager.start(this)

    }
}
