/*
 * Persists one content type, chosen by the string live, vod or series, through the matching
 * ContentService method; an unknown type is only logged, and any exception thrown while persisting
 * is caught here and not passed to the caller.
 */
package com.fenriren.zyon.services

import android.util.Log

suspend fun ProcessAndSaveContentCoroutine(
    type: String,
    service: ContentService,
    username: String,
    password: String,
    forceRefresh: Boolean
) {
    System.currentTimeMillis()
    try {
        when (type) {
            "live" -> service.persistLiveStreams(username, password, forceRefresh)
            "vod" -> service.persistVodStreams(username, password, forceRefresh)
            "series" -> service.persistSeriesStreams(username, password, forceRefresh)
            else -> Log.e("ContentService", "Tipo desconhecido: $type")
        }
        System.currentTimeMillis()
    } catch (e: Exception) {
    }
}
