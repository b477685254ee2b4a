package com.fenriren.zyon.network

import java.io.File
import java.io.IOException
import java.util.WeakHashMap
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The calls PanelService makes on its panel client (ServiceClients.panelClient): each is a plain
 * blocking request on that client, with the User-Agent of its provider when one was set.
 */
private val userAgentProviders = WeakHashMap<OkHttpClient, () -> String>()

fun OkHttpClient.setUserAgentProvider(provider: () -> String) {
    // Clients are held weakly, so a provider goes away with its client. Every access is
    // synchronized because WeakHashMap is not thread-safe.
    synchronized(userAgentProviders) { userAgentProviders[this] = provider }
}

private fun OkHttpClient.requestTo(url: String): Request.Builder = Request.Builder().url(url).apply {
    // The provider runs on every request, so a changed User-Agent takes effect at once. A blank
    // one sends no header.
    synchronized(userAgentProviders) { userAgentProviders[this@requestTo] }?.invoke()
        ?.takeIf { it.isNotBlank() }?.let { header("User-Agent", it) }
}

/** GETs [url] and returns the body; an error status throws. */
private fun OkHttpClient.getText(url: String): String =
    newCall(requestTo(url).get().build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} em $url")
        // A success with no body gives "" rather than null.
        response.body?.string().orEmpty()
    }

/**
 * The panel's reply for this device: the index URL (which carries the MAC) first, the MAC-auth
 * URL when the index fails or answers blank.
 */
fun OkHttpClient.fetchPanelIndex(indexUrl: String, mhsoUrl: String): String =
    runCatching { getText(indexUrl) }.getOrNull()?.takeIf { it.isNotBlank() } ?: getText(mhsoUrl)

/** POSTs the registration data as the form field "data"; returns the reply, "" on an error status. */
fun OkHttpClient.registerWithData(data: String, url: String): String =
    newCall(requestTo(url).post(FormBody.Builder().add("data", data).build()).build()).execute().use { response ->
        if (response.isSuccessful) response.body?.string().orEmpty() else ""
    }

/**
 * Saves the image at [url] into [dir] under the server's file name (the last path segment of the
 * final URL). Null on an error status or an empty body.
 */
fun OkHttpClient.downloadFile(url: String, dir: File): File? =
    newCall(requestTo(url).get().build()).execute().use { response ->
        if (!response.isSuccessful) return null
        val bytes = response.body?.bytes()?.takeIf { it.isNotEmpty() } ?: return null
        // The name is taken from the URL after redirects. Only the text after the last / or \ is
        // kept, so it holds no separator, and ".", ".." and blank names are refused.
        val name = response.request.url.pathSegments.lastOrNull()?.substringAfterLast('/')?.substringAfterLast('\\')
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." } ?: return null
        dir.mkdirs()
        // A file of the same name in dir is overwritten.
        File(dir, name).apply { writeBytes(bytes) }
    }
