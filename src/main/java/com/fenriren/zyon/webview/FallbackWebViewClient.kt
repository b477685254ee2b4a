package com.fenriren.zyon.webview

import android.app.Activity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Loads [url] into the WebView it is attached to. When the page itself fails to load, the WebView
 * is hidden, as Home does with an ad banner that cannot be set up.
 */
open class FallbackWebViewClient(private val activity: Activity, private val url: String) : WebViewClient() {
    fun attach(webView: WebView) {
        // The client is set before loadUrl so that errors from the first load reach
        // onReceivedError.
        webView.webViewClient = this
        webView.loadUrl(url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors in sub-resources such as images or scripts are ignored; only a failed main page
        // hides the view.
        if (request.isForMainFrame) view.visibility = View.GONE
    }
}
