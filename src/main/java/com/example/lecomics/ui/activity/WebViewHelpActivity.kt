/*
 * Shows a help page in a WebView, taking the title and URL from the launching intent's extras.
 * JavaScript and DOM storage are turned on, mixed content is blocked above API level 21, and
 * network images are allowed to load.
 */
package com.example.lecomics.ui.activity

import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseActivity
import app.databinding.WebViewBindingBase
import app.async.BackClickListener
import uni.UNI5F11C2F.R

class WebViewHelpActivity : BaseActivity<WebViewBindingBase>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.refreshWeb()

        // A missing title extra sets null, which shows as empty text.
        binding.topBar.tvTitle.text = intent.getStringExtra("title")
        binding.topBar.ivBack.setOnClickListener(BackClickListener(this))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        // A secure page loads no insecure scripts or other subresources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }


        binding.webView.settings.blockNetworkImage = false


        // With no url extra, nothing is loaded and the view stays blank.
        intent?.getStringExtra("url")?.let { binding.webView.loadUrl(it) }

        binding.webView.webViewClient = HelpWebViewClient()
    }

    override fun getLayoutId(): Int
        = R.layout.activity_webview

    /**
     * Adds nothing beyond the base client's page-finished handling.
     */
    class HelpWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

}
