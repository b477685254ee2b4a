/*
 * Fetches a short program guide for one stream and turns it into display rows. getEpgData works on
 * the IO dispatcher: a native method builds the request URL, PlayerApiClient fetches the body, and
 * the body is parsed first as Base64-wrapped JSON and then as plain JSON. buildDisplayItems sorts
 * the programs by start time, formats clock ranges, decodes the Base64 titles and descriptions,
 * and flags the program airing now. Failures end in an empty list rather than an exception.
 */
package com.fenriren.zyon.services

import R5.ModuleInitializer
import com.google.gson.Gson
import android.util.Base64
import com.fenriren.zyon.models.EpgDisplayItem
import com.fenriren.zyon.models.EpgProgram
import com.fenriren.zyon.models.EpgResponse
import com.fenriren.zyon.network.PlayerApiClient
import com.fenriren.zyon.network.PlayerApiClient.ClientKind
import com.fenriren.zyon.network.ServiceClients
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpgService {
    /**
     * Runs on every construction, so it has already run before this instance can call the native
     * URL builder.
     */
    init {
        ModuleInitializer.initialize()
    }

    private val json: Gson = ServiceClients.sharedClient

    private external fun nativeBuildEpgUrl(serverUrl: String, username: String, password: String, streamId: Long): String

    /**
     * Returns an empty string for null or empty input. If Base64 decoding throws, it returns the
     * input unchanged, so text that is not encoded still shows as it is.
     */
    private fun decodeBase64(encodedString: String?): String {
        return try {
            if (encodedString.isNullOrEmpty()) {
                ""
            } else {
                val bytes = Base64.decode(encodedString, Base64.DEFAULT)
                String(bytes, Charsets.UTF_8)
            }
        } catch (e: Exception) {
            e.message.orEmpty()
            encodedString.orEmpty()
        }
    }

    private fun buildDisplayItems(epgPrograms: List<EpgProgram>): List<EpgDisplayItem> {
        // Timestamps are compared in whole seconds, and the range check includes both ends. For
        // example, with start 1000, stop 1600 and now 1600, the program counts as current.
        val now = System.currentTimeMillis() / 1000L
        return epgPrograms
            .sortedBy { it.startTimestamp.toLongOrNull() ?: 0L }
            .mapNotNull { program ->
                try {
                    // A missing or non-numeric timestamp becomes 0, so it sorts first and formats
                    // as the epoch time in the local zone.
                    val start = program.startTimestamp.toLongOrNull() ?: 0L
                    val stop = program.stopTimestamp.toLongOrNull() ?: 0L
                    val isCurrent = now in start..stop
                    val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                    // The timestamps are in seconds, but Date takes milliseconds.
                    val startTime = formatter.format(Date(start * 1000L))
                    val endTime = formatter.format(Date(stop * 1000L))
                    EpgDisplayItem(
                        time = "$startTime - $endTime",
                        title = decodeBase64(program.title),
                        description = decodeBase64(program.description),
                        isCurrentProgram = isCurrent,
                        startTimestamp = start,
                        stopTimestamp = stop
                    )
                } catch (e: Exception) {
                    e.message.orEmpty()
                    // Returning null here drops only this program, through mapNotNull.
                    null
                }
            }
    }

    suspend fun getEpgData(
        serverUrl: String,
        username: String,
        password: String,
        streamId: Long
    ): List<EpgDisplayItem> = withContext(Dispatchers.IO) {
        try {
            val url = nativeBuildEpgUrl(serverUrl, username, password, streamId)
            val body = PlayerApiClient.fetchWithMetadata("get_short_epg", url, ClientKind.CONTENT, true)
            if (!body.isNullOrEmpty()) {
                body.take(100)
                try {
                    // If the body is not valid Base64, or the decoded text does not parse, the
                    // catch retries the raw body as plain JSON.
                    val decodedBytes = Base64.decode(body, Base64.DEFAULT)
                    val decodedBody = String(decodedBytes, Charsets.UTF_8)
                    decodedBody.take(200)
                    val epgResponse = json.fromJson(decodedBody, EpgResponse::class.java)
                    return@withContext buildDisplayItems(epgResponse.epgListings)
                } catch (e: Exception) {
                    e.message.orEmpty()
                    // Fall back to treating the body as plain JSON
                    try {
                        val epgResponse = json.fromJson(body, EpgResponse::class.java)
                        return@withContext buildDisplayItems(epgResponse.epgListings)
                    } catch (parseError: Exception) {
                        parseError.message.orEmpty()
                    }
                }
            }
            // Reached when the body is null or empty, or when both parse attempts failed.
            emptyList()
        } catch (e: Exception) {
            e.message.orEmpty()
            emptyList()
        }
    }
}
