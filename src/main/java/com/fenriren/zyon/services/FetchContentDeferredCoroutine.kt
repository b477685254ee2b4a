/*
 * Suspending pass-through that hands every argument, including the state callback and refresh
 * flag, unchanged to ContentService.fetchAllContent.
 */
package com.fenriren.zyon.services

suspend fun FetchContentDeferredCoroutine(
    service: ContentService,
    baseUrl: String,
    username: String,
    password: String,
    onState: (StreamState) -> kotlin.Unit,
    forceRefresh: Boolean
): ContentService.ContentResult {
    return service.fetchAllContent(baseUrl, username, password, onState, forceRefresh)
}
