package com.fenriren.zyon.network

import android.util.Log
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * GETs the Xtream player API URLs that the services build, over the clients of [ServiceClients].
 *
 * The saved User-Agent is tried first, then the defaults. A flagged call (cacheIfEmpty,
 * allowStale, useCache) falls back to the last good reply for the same URL when the server fails
 * or answers with an empty body.
 */
object PlayerApiClient {

    private const val TAG = "PlayerApiClient"
    private const val MAX_REMEMBERED = 32

    enum class ClientKind { AUTH, CONTENT }

    data class FetchResult(
        val statusCode: Int,
        val body: String?,
        val etag: String?,
        val lastModified: String?
    )

    /**
     * The third argument turns on access order, so this works as an LRU cache. Reads reorder
     * entries too, which is why every access is synchronized. Past 32 URLs, the least recently
     * used one is dropped.
     */
    private val lastGood = object : LinkedHashMap<String, String>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?) = size > MAX_REMEMBERED
    }

    @JvmStatic
    fun getDefaultUserAgents(): List<String> = listOf(ServiceClients.defaultUserAgent).filter { it.isNotBlank() }

    suspend fun fetch(
        cacheType: String,
        urlStr: String,
        clientKind: ClientKind,
        cacheIfEmpty: Boolean = false
    ): String? = fetchConditional(cacheType, urlStr, clientKind, false, cacheIfEmpty, null, null)?.body

    suspend fun fetchText(tag: String, url: String, kind: ClientKind): String? = fetch(tag, url, kind)

    suspend fun fetchWithMetadata(tag: String, url: String, kind: ClientKind, useCache: Boolean): String? =
        fetch(tag, url, kind, useCache)

    /**
     * Sends If-None-Match / If-Modified-Since when given. Returns the 304 or 2xx reply, or null
     * when every User-Agent failed. isSeries is accepted for the callers' form; series lists take
     * the same path.
     */
    suspend fun fetchConditional(
        tag: String,
        url: String,
        kind: ClientKind,
        isSeries: Boolean,
        allowStale: Boolean,
        etag: String?,
        lastModified: String?
    ): FetchResult? = withContext(Dispatchers.IO) {
        // AUTH calls go over the short-timeout client; CONTENT calls go over the default one.
        val client = clientFor(kind)
        var result: FetchResult? = null
        // With no User-Agent configured, one attempt is still made, without a User-Agent header.
        for (agent in UserAgentConfig.mergeDefaultAgents(getDefaultUserAgents()).ifEmpty { listOf("") }) {
            val request = Request.Builder().url(url).get().apply {
                if (agent.isNotBlank()) header("User-Agent", agent)
                if (!etag.isNullOrBlank()) header("If-None-Match", etag)
                if (!lastModified.isNullOrBlank()) header("If-Modified-Since", lastModified)
            }.build()
            result = try {
                client.newCall(request).await().use { response ->
                    if (response.code == 304 || response.isSuccessful) {
                        // A 304 has no body under HTTP, so body can be null or empty here; the
                        // caller keeps its own copy.
                        FetchResult(response.code, response.body?.string(), response.header("ETag"), response.header("Last-Modified"))
                    } else {
                        Log.w(TAG, "$tag: HTTP ${response.code}")
                        null
                    }
                }
            } catch (e: IOException) {
                Log.w(TAG, "$tag: ${e.message}")
                // Only an IOException moves on to the next agent. Cancellation and other
                // exceptions propagate.
                null
            }
            // The first agent that gets a 2xx or 304 wins; the rest are not tried.
            if (result != null) break
        }
        val body = result?.body
        when {
            // Only a non-blank body is remembered, so an empty 200 never replaces a good reply.
            !body.isNullOrBlank() -> synchronized(lastGood) { lastGood[url] = body }
            // A 304 is kept as it is, since the caller's copy is current. A failure or a blank
            // body takes the remembered reply instead, reported as 200 with no validators.
            allowStale && result?.statusCode != 304 -> synchronized(lastGood) { lastGood[url] }?.let {
                result = FetchResult(200, it, null, null)
            }
        }
        result
    }

    private fun clientFor(kind: ClientKind): OkHttpClient = when (kind) {
        ClientKind.AUTH -> ServiceClients.shortTimeoutClient
        ClientKind.CONTENT -> ServiceClients.defaultClient
    }

    /** Enqueues the call; cancelling the coroutine (e.g. a timeout) cancels the request. */
    private suspend fun Call.await(): Response = suspendCancellableCoroutine { cont ->
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
            override fun onResponse(call: Call, response: Response) = cont.resume(response)
        })
        cont.invokeOnCancellation { cancel() }
    }
}
