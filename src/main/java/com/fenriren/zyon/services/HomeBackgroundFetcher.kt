package com.fenriren.zyon.services

import com.fenriren.zyon.navigation.HorizonRegistry
import kotlin.io.use
import java.io.File
import java.io.FileOutputStream
import okhttp3.Request

/**
 * Fetches and caches the home background image.
 *
 * Requests the configured background endpoint and saves the image locally.
 * Skips writing when the image name matches a file already cached on disk.
 * Records the new name and prunes other cached files.
 *
 * Design notes:
 * - Uses the last URL path segment as cache filename for change detection
 */
internal object HomeBackgroundFetcher {

    /**
     * Fetches the background image and records its name.
     *
     * If the server image name matches an already cached file, returns it
     * without reading the body.
     *
     * @return The cached background file, or null if the fetch fails.
     */
    suspend fun fetch(service: PanelService, file: File, currentName: String, baseUrl: String): File? {
        val requestUrl = service.joinBaseAndEndpoint(
            baseUrl,
            HorizonRegistry.getBackgroundEndpoint(service.context)
        )

        val request = Request.Builder()
            .url(requestUrl)
            .get()
            .build()

        // Blocking execute runs on the calling thread despite the suspend modifier; exceptions
        // from it propagate to the caller.
        service.apiClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null

            // Uses the final request URL, so after a redirect the name comes from the redirected
            // path, e.g. ".../img/bg_2.jpg" gives "bg_2.jpg".
            val resolvedName = response.request.url.pathSegments
                .lastOrNull()
                ?.let { File(it).name }
                ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
                ?: "background.png"

            val targetFile = File(file, resolvedName)

            // Early exit: server reports same name and file already exists
            if (resolvedName == currentName && targetFile.exists()) {
                return targetFile
            }

            val bytes = response.body?.bytes() ?: return null
            // An empty body is treated as failure so an existing cached image is never replaced by
            // a zero-byte file.
            if (bytes.isEmpty()) return null

            // Directory is created only when a write is about to happen.
            file.mkdirs()
            FileOutputStream(targetFile).use { output ->
                output.write(bytes)
            }

            // The name is recorded only after the write finishes, so a failed write leaves the
            // previous name in place.
            service.storeHomeBackgroundName(resolvedName)
            // Pruning runs after the new file exists, keeping only resolvedName on disk.
            service.deleteStaleBackgrounds(resolvedName)
            return targetFile
        }
    }
}
