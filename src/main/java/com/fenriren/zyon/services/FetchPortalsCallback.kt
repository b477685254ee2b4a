/*
 * Resolves the portal list for a coroutine from an OkHttp response. The body passes through
 * decryptEncryptedPayload, its result goes to applyUserAgentFromRaw, and parseLegacyPanelResponse
 * parses it, whose portals are returned. Every other outcome resumes with null.
 */
package com.fenriren.zyon.services

import com.fenriren.zyon.models.Portal
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class FetchPortalsCallback(
    private val baseUrl: String,
    private val continuation: kotlin.coroutines.Continuation<List<Portal>?>,
    private val service: PanelService
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resume(null)
    }
    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                val bodyStr = response.body?.string()
                // isNullOrBlank also rejects a body of only whitespace, unlike the isNullOrEmpty
                // check in CheckMacCallback.
                if (bodyStr.isNullOrBlank()) {
                    continuation.resume(null)
                    return
                }
                val decryptResult = runCatching { service.decryptEncryptedPayload(bodyStr, "ZYON_10") }
                if (decryptResult.isFailure) {
                    continuation.resume(null)
                    return
                }
                val decrypted = decryptResult.getOrThrow()
                service.applyUserAgentFromRaw(decrypted)
                val parseResult = runCatching { service.parseLegacyPanelResponse(decrypted) }
                // A parse that throws and one that returns null both fall through to the null
                // resume below.
                if (parseResult.isSuccess && parseResult.getOrThrow() != null) {
                    val panel = parseResult.getOrThrow()!!
                    val portals = panel.portals
                    continuation.resume(portals)
                    return
                }
                continuation.resume(null)
            } else {
                continuation.resume(null)
            }
        } catch (_: Exception) {
            continuation.resume(null)
        } finally {
            // Runs after whichever resume was taken, including the early returns.
            response.close()
        }
    }
}
