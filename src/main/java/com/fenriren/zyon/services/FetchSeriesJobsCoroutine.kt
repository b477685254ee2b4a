/*
 * Suspending shortcut that asks ContentService.fetchContentPayload for the series payload, passing
 * credentials and refresh flag through unchanged.
 */
package com.fenriren.zyon.services

suspend fun FetchSeriesJobsCoroutine(
    service: ContentService,
    baseUrl: String,
    username: String,
    password: String,
    forceRefresh: Boolean
): ContentService.ContentPayloadResult {
    return service.fetchContentPayload(baseUrl, username, password, "series", forceRefresh)
}
