/*
 * Resumes the coroutine with the raw OkHttp response, or with null on a network failure; the
 * caller checks the status and reads the body.
 */
package com.fenriren.zyon.services

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

class MacAuthCallback(
    private val attempt: Int,
    private val baseUrl: String,
    private val continuation: kotlin.coroutines.Continuation<Response?>
) : Callback {
    override fun onFailure(call: Call, e: IOException) = continuation.resume(null)
    override fun onResponse(call: Call, response: Response) = continuation.resume(response)
}
