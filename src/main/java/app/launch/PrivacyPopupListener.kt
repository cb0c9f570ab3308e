/*
 * Handles the first privacy popup. Accepting records isAgree and starts the permission check.
 * Declining does not exit but opens a second confirmation popup handled by AgreePopupListener.
 * Only that second popup's cancel finishes the activity.
 */
package app.launch

import com.blankj.utilcode.util.SPUtils
import com.example.lecomics.SplashActivity
import com.example.lecomics.imp.OnPopupClickListener
import com.example.lecomics.popup.ShowConfirmAgreePopupWindow
import razerdp.basepopup.BasePopupWindow

/**
 * 第一轮隐私弹窗监听
 */
class PrivacyPopupListener(private val activity: SplashActivity):OnPopupClickListener {
    override fun cancel(popup: BasePopupWindow) {
        ShowConfirmAgreePopupWindow(
            activity.mActivity!!,
            AgreePopupListener(
                activity
            )
        )
            .showPopupWindow()
    }

    override fun sure(popup: BasePopupWindow) {
        SPUtils.getInstance().put("isAgree",true)//保存用户同意协议
        activity.checkPermission()
    }
}
