/*
 * Asks the server whether a newer version exists and, if so, starts a download through the
 * app-update DownloadManager. run sends the request, and onEach passes each reply string to
 * AppUpdateCollector.emit. emit parses the reply into VersionUpdateData and builds and starts the
 * download only when updateStatus is non-zero. Missing optional fields, such as the size or
 * description, are simply not set on the builder.
 */
package app.launch

import androidx.core.content.ContextCompat
import com.azhon.appupdate.manager.DownloadManager
import com.example.lecomics.MainActivity
import com.example.lecomics.model.VersionUpdateData
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import net.NetHelper
import net.toFlow
import uni.UNI5F11C2F.R

/**
 * 应用程序升级检查实现
 */
class AppUpdateCheck(private val url:String, private val activity: MainActivity){

    suspend fun run(){
        NetHelper.executeRequest(url)
            .toFlow<String>()
            .onEach(AppUpdateCollector(activity)::emit)
            .catch {
                //请求异常时忽略
            }
            .collect()

    }

    class AppUpdateCollector(private val activity: MainActivity):FlowCollector<String>{
        override suspend fun emit(value: String) {
            val versionUpdateData: VersionUpdateData? = Gson().fromJson(value, VersionUpdateData::class.java)
            // A reply with no update data, or no status in it, asks for no update.
            val noUpdate = (versionUpdateData?.updateStatus ?: 0) == 0
            if ( !noUpdate) {
                val builder = DownloadManager.Builder(activity)
                builder.apply {
                    //新安装包的下载地址
                    versionUpdateData?.downloadUrl?.let {
                        apkUrl(it)
                    }
                    //保存APK文件的名称
                    apkName("lecomics_${versionUpdateData?.versionCode}.apk")
                    //通知栏的图标
                    smallIcon(R.mipmap.app_logo)
                    showNewerToast(false)
                    versionUpdateData?.versionCode?.let {
                        apkVersionCode(it.toInt())
                    }
                    // versionUpdateData is non-null here, since a null reply gives status 0 and
                    // skips this block.
                    apkVersionName("v${versionUpdateData!!.versionName}")
                    versionUpdateData.apkSize?.let { apkSize(it) }
                    versionUpdateData.modifyContent?.let { apkDescription(it) }
                    enableLog(true)
                    jumpInstallPage(true)
                    //更新按钮颜色文字
                    dialogButtonTextColor(ContextCompat.getColor(activity.mActivity!!,R.color.white))
                    //是否显示通知
                    showNotification(true)
                    showBgdToast(false)
                    // Status 2 forces the upgrade; any other non-zero status, for example 1,
                    // offers an optional one.
                    forcedUpgrade(versionUpdateData.updateStatus == 2)
                    onDownloadListener(activity.onDownloadListener)
                }.build().download()
            }
        }

    }

}
