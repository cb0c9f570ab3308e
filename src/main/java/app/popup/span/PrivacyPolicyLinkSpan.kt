/*
 * A clickable span that opens WebViewHelpActivity with the privacy policy title and page URL
 * passed as the title and url extras. It draws its text in the app's main color with no underline.
 */
package app.popup.span

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.example.lecomics.ui.activity.WebViewHelpActivity

import uni.UNI5F11C2F.R

/**
 * 目的：用户自定义点击事件
 */
class PrivacyPolicyLinkSpan(private val context: Context?) : ClickableSpan() {

    override fun onClick(view: View) {
        // With a null context, the click does nothing.
        if (context != null) {
            val intent = Intent(context, WebViewHelpActivity::class.java)
            intent.putExtra("title", context.getString(R.string.privacy_policy))
            intent.putExtra("url", "https://www.comics.example/le.html")
            context.startActivity(intent)
        }
    }

    // 去掉下划线
    override fun updateDrawState(ds: TextPaint) {
        // Needs a non-null context here, since !! throws on draw.
        ds.color = ContextCompat.getColor(context!!, R.color.main_base_color)
        ds.isUnderlineText = false
    }
}
