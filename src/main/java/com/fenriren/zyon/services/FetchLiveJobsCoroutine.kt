/*
 * Suspending shortcut that asks ContentService.fetchContentPayload for the live payload, passing
 * credentials and refresh flag through unchanged.
 */
package com.fenriren.zyon.services

suspend fun FetchLiveJobsCoroutine(
    service: ContentService,
    baseUrl: String,
    username: String,
    password: String,
    forceRefresh: Boolean
): ContentService.ContentPayloadResult {
    return service.fetchContentPayload(baseUrl, username, password, "live", forceRefresh)
}
