package com.fenriren.zyon.services

import com.fenriren.zyon.models.Portal
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

/**
 * Fetches the portal list from the index endpoint.
 *
 * Network call that queries the panel's index endpoint and returns
 * the list of portals. Returns null on failure.
 *
 * Design notes:
 * - Null when no index URL can be built or an exception is thrown
 * - The response is handled by [FetchPortalsCallback]
 */
internal object PortalIndexFetcher {

    /**
     * Fetches portal list from the panel's index endpoint.
     *
     * @param service PanelService instance.
     * @param baseUrl Panel base URL.
     * @return List of portals, or null on any failure.
     */
    suspend fun fetch(service: PanelService, baseUrl: String): List<Portal>? {
        // Any exception from the MAC read, URL build or callback resumption collapses to null, so
        // callers only ever see a list or null.
        return try {
            val mac = service.readMacAddress()
            val encodedMac = service.encodeMacAddress(mac)

            val requestUrl = service.buildIndexUrl(baseUrl, encodedMac) ?: return null

            val request = Request.Builder()
                .url(requestUrl)
                .get()
                .build()

            // Suspends until the callback resumes the continuation; the enqueued call runs on the
            // HTTP client's dispatcher, not this coroutine.
            suspendCancellableCoroutine { continuation ->
                val call = service.apiClient.newCall(request)
                call.enqueue(FetchPortalsCallback(baseUrl, continuation, service))
                // Cancelling the coroutine cancels the in-flight call so the request does not
                // outlive its caller.
                continuation.invokeOnCancellation { call.cancel() }
            }
        } catch (_: Exception) {
            null
        }
    }
}
