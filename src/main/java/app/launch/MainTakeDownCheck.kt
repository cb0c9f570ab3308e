/*
 * Shows the take-down popup when the stored status value is 0. Either button on that popup closes
 * MainActivity, so the user cannot continue past it.
 */
package app.launch

import com.example.lecomics.MainActivity
import com.example.lecomics.popup.ShowTakeDownPopupWindow
import com.example.lecomics.imp.OnPopupClickListener
import app.datastore.PreferenceReader
import razerdp.basepopup.BasePopupWindow

/**
 * 应用下架检查实现
 */
class MainTakeDownCheck(private val activity: MainActivity){

    fun checkIsTakeDown(){
        // toInt throws on a value that is not a whole number, so the stored status must be
        // numeric.
        if (PreferenceReader.readString("0", "status").toInt() == 0) {
            ShowTakeDownPopupWindow(activity.mActivity!!,TakeDownClickListener(activity)).showPopupWindow()
        }
    }

    class TakeDownClickListener(private val activity: MainActivity):OnPopupClickListener{
        override fun cancel(popup: BasePopupWindow) {
            activity.finish()
        }

        override fun sure(popup: BasePopupWindow) {
            activity.finish()
        }
    }
}
