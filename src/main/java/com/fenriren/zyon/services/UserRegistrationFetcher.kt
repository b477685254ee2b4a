package com.fenriren.zyon.services

import android.util.Log
import com.fenriren.zyon.navigation.BeaconOverlay
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Registers the user in the panel through the add user endpoint.
 *
 * Builds the add URL with [BeaconOverlay], executes the network call and
 * validates the JSON response.
 *
 * Design notes:
 * - Returns true when the response has success=1, null otherwise
 */
internal object UserRegistrationFetcher {

    /**
     * Executes the user registration API call (add user endpoint).
     *
     * @param baseUrl Base URL of the registration endpoint.
     * @return true on success, null otherwise.
     */
    suspend fun register(service: PanelService, baseUrl: String, name: String, contact: String, code: String): Boolean? {
        return try {
            val mac = service.readMacAddress()
            val registrationData = service.nativeBuildPanelRegistrationData(contact, name, code, mac)
            val requestUrl = BeaconOverlay.buildAddUrl(service.context, baseUrl, registrationData)

            val request = Request.Builder()
                .url(requestUrl)
                .get()
                .build()

            // Resumes with null on network failure instead of throwing, so the non-success branch
            // also covers transport errors.
            val response = suspendCancellableCoroutine<Response?> { continuation ->
                val call = service.apiClient.newCall(request)
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resume(null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        continuation.resume(response)
                    }
                })

                // Cancelling the coroutine cancels the call so no request is left running for a
                // departed caller.
                continuation.invokeOnCancellation { call.cancel() }
            }

            // A null response means onFailure fired; its code then logs as null.
            if (response != null && response.isSuccessful) {
                // The response body is read and closed here; it is read only on the success path.
                val body = response.body?.string() ?: return null
                if (body.isEmpty()) return null
                // Only success equal to 1 counts; a missing key defaults to 0 and malformed JSON
                // throws and becomes null below.
                if (JSONObject(body).optInt("success", 0) == 1) true else null
            } else {
                Log.e("PanelService", "Erro no registro com $baseUrl: ${response?.code}")
                null
            }
        } catch (_: Exception) {
            // Exceptions from building data, the URL or parsing all map to null, the same result
            // as a rejected registration.
            null
        }
    }
}
