/*
 * Turns the OkHttp result of the MAC check GET into a PanelResponse for the waiting coroutine. The
 * coroutine is resumed with null on a network failure, a non-2xx status, an empty body, or any
 * exception from decryptEncryptedPayload or parseLegacyPanelResponse.
 */
package com.fenriren.zyon.services

import com.fenriren.zyon.models.PanelResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class CheckMacCallback(
    private val baseUrl: String,
    private val continuation: kotlin.coroutines.Continuation<PanelResponse?>,
    private val service: PanelService
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(null)
    }
    override fun onResponse(call: Call, response: Response) {
        val result = try {
            if (response.isSuccessful) {
                val bodyStr = response.body?.string()
                if (!bodyStr.isNullOrEmpty()) {
                    val decrypted = service.decryptEncryptedPayload(bodyStr, "ZYON_10")
                    service.parseLegacyPanelResponse(decrypted)
                } else null
            } else null
        } catch (_: Exception) {
            null
        } finally {
            // Runs before resume on every path, so the response is closed whatever the outcome.
            response.close()
        }
        continuation.resume(result)
    }
}
