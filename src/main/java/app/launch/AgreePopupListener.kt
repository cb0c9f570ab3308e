/*
 * Handles the final agreement popup. Declining closes the splash activity. Accepting stores
 * isAgree as true in SPUtils and then goes on to the permission check.
 */
package app.launch

import com.blankj.utilcode.util.SPUtils
import com.example.lecomics.SplashActivity
import com.example.lecomics.imp.OnPopupClickListener
import razerdp.basepopup.BasePopupWindow

/**
 * 协议书弹窗通知
 */
class AgreePopupListener(private val activity: SplashActivity): OnPopupClickListener {
    override fun cancel(popup: BasePopupWindow) {
        activity.finish()//退出应用
    }

    override fun sure(popup: BasePopupWindow) {
        SPUtils.getInstance().put("isAgree",true)//保存用户同意协议
        activity.checkPermission()
    }
}
