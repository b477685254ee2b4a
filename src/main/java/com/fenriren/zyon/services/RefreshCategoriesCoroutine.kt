/*
 * Refreshes live, vod and series in that order, wrapping each type in a busy-then-idle state pair
 * sent through onState. A type whose category fetch succeeds has its full content reloaded without
 * forcing a refresh and is recorded as updated; a failed type is only logged and left out of the
 * result.
 */
package com.fenriren.zyon.services

import android.util.Log

suspend fun RefreshCategoriesCoroutine(
    onState: (StreamState) -> Unit,
    service: ContentService,
    baseUrl: String,
    username: String,
    password: String
): ContentService.CategoryRefreshResult {
    val updatedTypes = mutableListOf<String>()
    val addedByType = mutableMapOf<String, List<String>>()
    val removedByType = mutableMapOf<String, List<String>>()

    for (type in listOf("live", "vod", "series")) {
        when (type) {
            "live" -> onState(StreamState.LiveState(true))
            "vod" -> onState(StreamState.VodState(true))
            "series" -> onState(StreamState.SeriesState(true))
        }
        val catResult = service.fetchCategories(baseUrl, username, password, type)
        // Added and removed lists are always recorded empty, so callers learn which types were
        // updated but get no per-category differences.
        if (catResult.success) {
            service.fetchAllContentByType(baseUrl, username, password, type, false)
            updatedTypes.add(type)
            addedByType[type] = emptyList()
            removedByType[type] = emptyList()
        } else {
            Log.w("ContentService", "refreshCategoriesIfChanged: falha ao atualizar $type -> ${catResult.errorMessage}")
        }
        // Reached after both the success and the failure branch, so the busy indicator is cleared
        // even for a type whose fetch failed.
        when (type) {
            "live" -> onState(StreamState.LiveState(false))
            "vod" -> onState(StreamState.VodState(false))
            "series" -> onState(StreamState.SeriesState(false))
        }
    }

    return ContentService.CategoryRefreshResult(updatedTypes, addedByType, removedByType)
}
