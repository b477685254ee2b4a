/*
 * Makes one GET to an index URL built from the encoded MAC address, then suspends until
 * CheckMacCallback resumes with a parsed PanelResponse or null.
 */
package com.fenriren.zyon.services

import com.fenriren.zyon.models.PanelResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

internal suspend fun PanelService.checkMacCredentialsOnce(baseUrl: String): PanelResponse? {
    return try {
        val macAddress = readMacAddress()
        val encodedMac = encodeMacAddress(macAddress)
        // A null URL, or any exception from reading or encoding the MAC, yields null without
        // sending a request.
        val indexUrl = buildIndexUrl(baseUrl, encodedMac) ?: return null
        val request = Request.Builder().url(indexUrl).get().build()
        val response = suspendCancellableCoroutine<PanelResponse?> { cont ->
            val call = apiClient.newCall(request)
            call.enqueue(CheckMacCallback(baseUrl, cont, this))
            cont.invokeOnCancellation(CheckMacCancelHandler(call))
        }
        response
    } catch (_: Exception) {
        null
    }
}
