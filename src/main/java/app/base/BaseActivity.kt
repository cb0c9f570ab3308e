/*
 * Each screen points its four self-references at itself in onCreate and joins ActivityStack there,
 * then leaves it in onDestroy. Until onCreate runs, those references are null. popupWindow is the
 * only stored popup, and mPopupWindow is a second name for it.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.activity.ActivityStack
import razerdp.basepopup.BasePopupWindow

/**
 * Base of every screen: the screen under the names its callers use, the loading popup, and its
 * place in ActivityStack while it lives.
 */
open class BaseActivity : AppCompatActivity() {

    var mActivity: Activity? = null
    var baseActivity: BaseActivity? = null
    @JvmField
    var activity: Activity? = null
    var context: Context? = null

    @JvmField
    var popupWindow: BasePopupWindow? = null
    var mPopupWindow: BasePopupWindow?
        get() = popupWindow
        set(value) {
            popupWindow = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        baseActivity = this
        activity = this
        context = this
        ActivityStack.activities.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.activities.remove(this)
    }
}
