/*
 * Shows the sport page in a WebView whose client, a HorizonWebViewClient, gets its target URL from
 * HorizonRegistry. onCreate calls SignalTelemetryGuard.verify, inflates the layout and sets the
 * background. It then finds the WebView, configures it and attaches the client, in that order
 * because setupClient reads the client that setupWebView installs. Any throwable during that setup
 * shows a toast and finishes the activity. Back presses walk the WebView's history before default
 * handling, and onDestroy releases the WebView.
 */
package com.fenriren.zyon

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import com.fenriren.zyon.navigation.HorizonRegistry
import com.fenriren.zyon.navigation.SignalTelemetryGuard
import com.fenriren.zyon.utils.BackgroundManager
import webclient.HorizonWebViewClient
import androidx.appcompat.app.AppCompatActivity

internal class SportActivity : AppCompatActivity() {

    /**
     * Null until onCreate finds it and again after onDestroy, so each helper returns early on
     * null.
     */
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val wv = webView ?: return

        wv.settings.apply {
            javaScriptEnabled    = true
            domStorageEnabled    = true
            cacheMode            = WebSettings.LOAD_DEFAULT
            loadsImagesAutomatically = true
            allowFileAccess      = false
        }

        wv.setBackgroundColor(Color.TRANSPARENT)
        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        wv.webViewClient = HorizonWebViewClient(
            activity    = this,
            targetUrl   = HorizonRegistry.getSportEndpoint(this)
        )

        wv.webChromeClient = WebChromeClient()
    }

    private fun setupClient() {
        val wv = webView ?: return
        // Returns silently if the installed client is not a HorizonWebViewClient, for example when
        // setupWebView returned early.
        val client = wv.webViewClient as? HorizonWebViewClient ?: return
        client.attach(wv)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SignalTelemetryGuard.verify(this)

        setContentView(R.layout.activity_sport)

        BackgroundManager.setActivityBackground(this)

        try {
            webView = findViewById(R.id.sport_web_view)
            setupWebView()
            setupClient()
        } catch (_: Throwable) {
            Toast.makeText(this, "WebView indisponível neste dispositivo", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onDestroy() {
        // A failing destroy is ignored so that the field is cleared and super.onDestroy still
        // runs.
        try { webView?.destroy() } catch (_: Throwable) {}
        webView = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val wv = webView
        if (keyCode == KeyEvent.KEYCODE_BACK && wv != null && wv.canGoBack()) {
            wv.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
