/*
 * A clickable span that opens WebViewHelpActivity with the user agreement title and page URL in
 * the title and url extras. It draws its text in the app's main color without an underline.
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
 * 目的：自定义span
 */
class UserAgreementLinkSpan(private val context: Context?) : ClickableSpan() {


    override fun onClick(view: View) {
        // A null context leaves the click ignored.
        if (context != null) {
            val intent = Intent(context, WebViewHelpActivity::class.java)
            intent.putExtra("title", context.getString(R.string.user_agreement))
            intent.putExtra("url", "https://www.comics.example/u.html")
            context.startActivity(intent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The context must be non-null when drawn, or !! throws.
        ds.color = ContextCompat.getColor(context!!, R.color.main_base_color)
        ds.isUnderlineText = false
    }
}
