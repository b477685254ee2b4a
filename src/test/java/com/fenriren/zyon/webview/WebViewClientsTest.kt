/*
 * Runs two web view clients under Robolectric with a started Activity: a FallbackWebViewClient
 * attached to a WebView must become that view's client and load its own URL, and a
 * HorizonWebViewClient told of a main-frame load error must finish the activity.
 */
package com.fenriren.zyon.webview

import android.app.Activity
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webclient.HorizonWebViewClient
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class WebViewClientsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * WebResourceRequest is built as a dynamic proxy where isForMainFrame answers true and every
     * other method null, which the proxy turns into a NullPointerException for the other boolean
     * methods.
     */
    private val mainFrame = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, m, _ ->
        if (m.name == "isForMainFrame") true else null
    } as WebResourceRequest

    @Test
    fun clientLoadsItsUrlAndAFailedPageClosesTheSportScreen() {
        val webView = WebView(activity)
        val client = FallbackWebViewClient(activity, "http://127.0.0.1:8090/pages/ads")
        client.attach(webView)
        assertSame(client, shadowOf(webView).webViewClient)
        assertEquals("http://127.0.0.1:8090/pages/ads", shadowOf(webView).lastLoadedUrl)

        // This client is never attached to webView; its error callback is called directly, and the
        // activity it was built with is the one expected to finish.
        HorizonWebViewClient(activity, "http://127.0.0.1:8090/pages/sport").onReceivedError(webView, mainFrame, error())
        assertTrue(activity.isFinishing)
    }

    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = -2
        override fun getDescription() = "down"
    }
}
