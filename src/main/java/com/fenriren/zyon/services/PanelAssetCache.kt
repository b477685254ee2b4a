/*
 * Downloads the login and playlist QR images from the panel and keeps the latest of each in atomic
 * references, so any thread can read them without blocking. Each refresh tries the portal ids in
 * order, keeps the first image that decodes, and records that portal with PanelService. If no
 * portal works, the cached image is cleared. Network work runs on the IO dispatcher.
 */
package com.fenriren.zyon.services

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenriren.zyon.navigation.BeaconOverlay
import com.fenriren.zyon.network.ServiceClients
import com.fenriren.zyon.utils.DeviceIdResolver
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

object PanelAssetCache {

    private const val TAG = "PanelAssetCache"

    private val playlistQrBitmap = AtomicReference<Bitmap?>()
    private val loginQrBitmap = AtomicReference<Bitmap?>()
    private val warmingUp = AtomicBoolean(false)

    // Returns null unless the response is successful and carries an image content type.
    private fun fetchBitmap(url: String): Bitmap? = try {
        val req = Request.Builder().url(url).build()
        ServiceClients.panelClient.newCall(req).execute().use { res ->
            if (!res.isSuccessful) return null
            val ct = res.header("Content-Type") ?: ""
            if (!ct.contains("image", ignoreCase = true)) return null
            // If BitmapFactory cannot decode the body, the result is null too.
            res.body?.byteStream()?.use(BitmapFactory::decodeStream)
        }
    } catch (e: Exception) {
        // Any request or decode exception becomes null, so the portal loop moves on to the next
        // candidate.
        null
    }

    private fun tryLoginQrUrls(context: Context): Bitmap? {
        val candidates = PanelService.portalIds(context)
        for (portalId in candidates) {
            // If building the URL throws for a portal, that portal is skipped and the loop goes
            // on.
            val url = runCatching { BeaconOverlay.buildQrManualUrl(context, portalId) }.getOrNull() ?: continue
            fetchBitmap(url)?.let { bmp ->
                loginQrBitmap.set(bmp)
                PanelService.rememberPortal(context, portalId)
                return bmp
            }
        }
        // Clearing on total failure makes the getter return null instead of an image left from an
        // earlier refresh.
        loginQrBitmap.set(null)
        return null
    }

    private fun tryPlaylistQrUrls(context: Context): Bitmap? {
        // The device id is resolved once and reused for every portal.
        val deviceId = DeviceIdResolver.resolve(context)
        for (portalId in PanelService.portalIds(context)) {
            val url = runCatching { BeaconOverlay.buildQrUrl(context, portalId, deviceId) }.getOrNull() ?: continue
            fetchBitmap(url)?.let { bmp ->
                playlistQrBitmap.set(bmp)
                PanelService.rememberPortal(context, portalId)
                return bmp
            }
        }
        playlistQrBitmap.set(null)
        return null
    }

    /**
     * Returns null until a refresh or preload has succeeded.
     */
    fun getLoginQrBitmap(): Bitmap? = loginQrBitmap.get()

    fun getPlaylistQrBitmap(): Bitmap? = playlistQrBitmap.get()

    suspend fun refreshLoginQr(context: Context): Bitmap? = withContext(Dispatchers.IO) {
        tryLoginQrUrls(context)
    }

    suspend fun refreshPlaylistQr(context: Context): Bitmap? = withContext(Dispatchers.IO) {
        tryPlaylistQrUrls(context)
    }

    suspend fun preload(context: Context) {
        // Only one warmup runs at a time; concurrent callers return immediately.
        if (!warmingUp.compareAndSet(false, true)) return
        try {
            withContext(Dispatchers.IO) {
                // Each fetch is wrapped separately, so a playlist failure still lets the login
                // fetch run.
                runCatching { tryPlaylistQrUrls(context) }
                runCatching { tryLoginQrUrls(context) }
            }
        } finally {
            // The flag is reset in finally, so cancellation or failure does not block later
            // preloads.
            warmingUp.set(false)
        }
    }
}
