package webclient

import android.app.Activity
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

/**
 * Loads [targetUrl] into the WebView it is attached to. When the page itself fails to load, the
 * screen shows the same toast as when its WebView is unavailable and closes.
 */
class HorizonWebViewClient(private val activity: Activity, private val targetUrl: String) : WebViewClient() {
    fun attach(webView: WebView) {
        webView.webViewClient = this
        webView.loadUrl(targetUrl)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Sub-resource errors are ignored, so a broken image does not close the screen.
        if (!request.isForMainFrame) return
        Toast.makeText(activity, "WebView indisponível neste dispositivo", Toast.LENGTH_SHORT).show()
        // This closes only this activity, after the toast has been shown.
        activity.finish()
    }
}
