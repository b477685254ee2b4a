/*
 * Sends up to two POST requests that identify the device by its MAC address and app device ID, and
 * returns the first panel response that parses. Each attempt wraps an OkHttp enqueue in a
 * cancellable coroutine, where MacAuthCallback resumes it and MacAuthCancelHandler cancels the
 * call. The body then goes through decryptEncryptedPayload, applyUserAgentFromRaw and
 * parsePanelJson, with a short pause between attempts.
 */
package com.fenriren.zyon.services

import android.util.Log
import com.fenriren.zyon.models.PanelResponse
import com.fenriren.zyon.utils.DeviceIdResolver
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

internal suspend fun PanelService.authenticateByMacAttempts(baseUrl: String): PanelResponse? {
    var lastSuccessful: PanelResponse? = null
    // The guard at the top and the one after the catch both skip further work once lastSuccessful
    // is set; return@repeat only ends the current lambda, so repeat still calls it again.
    repeat(2) { attempt ->
        if (lastSuccessful != null) return@repeat
        try {
            val macAddress = readMacAddress()
            val appDeviceId = DeviceIdResolver.getDeviceId(context)
            val payload = JSONObject().apply {
                put("mac_address", macAddress)
                put("app_device_id", appDeviceId)
            }
            // NO_WRAP keeps the Base64 text on one line, so it fits as a single JSON string under
            // "data".
            val encoded = android.util.Base64.encodeToString(
                payload.toString().toByteArray(Charsets.UTF_8),
                android.util.Base64.NO_WRAP
            )
            val postBody = JSONObject().put("data", encoded)
                .toString().toRequestBody("application/json".toMediaType())
            // A null URL returns null from the whole function at once, with no second attempt and
            // no delay.
            val mhsoUrl = buildMhsoUrl(baseUrl) ?: return null
            val request = Request.Builder().url(mhsoUrl).post(postBody).build()
            val response: Response? = suspendCancellableCoroutine { cont ->
                val call = apiClient.newCall(request)
                call.enqueue(MacAuthCallback(attempt, baseUrl, cont))
                cont.invokeOnCancellation(MacAuthCancelHandler(call))
            }
            if (response != null && response.isSuccessful) {
                val bodyStr = response.body?.string().orEmpty()
                if (bodyStr.isNotEmpty()) {
                    val decrypted = decryptEncryptedPayload(bodyStr, "ZYON_10")
                    applyUserAgentFromRaw(decrypted)
                    if (decrypted.trim().isNotEmpty()) {
                        val parsed = parsePanelJson(decrypted)
                        if (parsed != null) lastSuccessful = parsed
                    } else {
                        Log.w("PanelService", "Resposta descriptografada vazia (tentativa ${attempt + 1})")
                    }
                } else {
                    Log.w("PanelService", "Resposta vazia do mhso.php (tentativa ${attempt + 1})")
                }
            } else {
                val code = response?.code
                Log.e("PanelService", "Erro na autenticação por MAC (tentativa ${attempt + 1}): $code")
            }
        } catch (e: Exception) {
            // Failures are swallowed; the next attempt follows after the delay
        }
        if (lastSuccessful != null) return@repeat
        // Only a failed first attempt waits 300 ms, since nothing follows the second.
        if (attempt == 0) delay(300L)
    }
    return lastSuccessful
}
