/*
 * Click handler that closes the WebViewHelpActivity it was built with by finishing it on every
 * click.
 */
package app.async;

import android.view.View;

import com.example.lecomics.ui.activity.WebViewHelpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final WebViewHelpActivity activity;

    @Override
    public final void onClick(View v) {
        WebViewHelpActivity webViewHelpActivity = this.activity;
        // Throws if the listener was constructed with a null activity.
        Intrinsics.checkNotNullParameter(webViewHelpActivity, "this$0");

        // Call the method to finish the activity
        finishActivity(webViewHelpActivity);
    }

    private static void finishActivity(WebViewHelpActivity webViewHelpActivity) {
        webViewHelpActivity.finish();
    }

    public BackClickListener(WebViewHelpActivity activity) {
        this.activity = activity;
    }
}
