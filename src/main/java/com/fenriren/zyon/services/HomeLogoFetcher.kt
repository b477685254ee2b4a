package com.fenriren.zyon.services

import com.fenriren.zyon.navigation.HorizonRegistry
import kotlin.io.use
import java.io.File
import java.io.FileOutputStream
import okhttp3.Request

/**
 * Fetches and manages the home channel logo image.
 *
 * Requests the configured logo endpoint and saves the image locally. Skips
 * writing if the server image name matches an already cached file.
 *
 * Design notes:
 * - Uses the last URL path segment as cache filename for change detection
 */
internal object HomeLogoFetcher {

    /**
     * Fetches the logo image and saves it locally.
     *
     * If the server image name matches an already cached file, returns the file
     * without re-downloading.
     *
     * @return The cached logo file, or null if the fetch fails.
     */
    suspend fun fetch(service: PanelService, file: File, currentName: String, baseUrl: String): File? {
        val requestUrl = service.joinBaseAndEndpoint(
            baseUrl,
            HorizonRegistry.getLogoEndpoint(service.context)
        )

        val request = Request.Builder()
            .url(requestUrl)
            .get()
            .build()

        // Synchronous execute blocks the calling thread; IOException is not caught here and
        // reaches the caller.
        service.apiClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null

            // Name comes from the final request URL after redirects; a blank or missing last
            // segment falls back to "logo.png".
            val resolvedName = response.request.url.pathSegments
                .lastOrNull()
                ?.let { File(it).name }
                ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
                ?: "logo.png"

            val targetFile = File(file, resolvedName)

            // Early exit: server reports same name and file already exists
            if (resolvedName == currentName && targetFile.exists()) {
                return targetFile
            }

            val bytes = response.body?.bytes() ?: return null
            // Zero-byte bodies count as failure so a valid cached logo is never overwritten with
            // an empty file.
            if (bytes.isEmpty()) return null

            file.mkdirs()
            FileOutputStream(targetFile).use { output ->
                output.write(bytes)
            }

            // Name is saved after writing so it always points at a completed file, then other
            // logos are pruned.
            service.storeHomeLogoName(resolvedName)
            service.deleteStaleLogos(resolvedName)
            return targetFile
        }
    }
}
