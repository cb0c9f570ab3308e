/*
 * Abstract data-binding base holding an included top bar and a WebView; subclasses map both from
 * their layout and must implement refreshWeb.
 */
package app.databinding;

import androidx.annotation.NonNull;

public abstract class WebViewBindingBase extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final TopBarBinding topBar;
    @NonNull
    public final android.webkit.WebView webView;

    public WebViewBindingBase(Object _bindingComponent, android.view.View _root, TopBarBinding includeTopTool
,android.webkit.WebView webView
) {
        super(_bindingComponent, _root, 0);
        this.topBar = includeTopTool;
        this.webView = webView;
    }

    public abstract void refreshWeb();

}
