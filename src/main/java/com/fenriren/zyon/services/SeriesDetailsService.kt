/*
 * Fetches a series' info from the player API and turns its season-keyed episode map into a sorted
 * list of SeriesEpisode records. getSeriesInfo builds the URL natively, fetches on the IO
 * dispatcher and parses with the shared client. mapEpisodes then derives numbers, ids, artwork and
 * codes for each entry.
 */
package com.fenriren.zyon.services

import com.fenriren.zyon.models.SeriesEpisode
import com.fenriren.zyon.models.SeriesInfoResponse
import com.fenriren.zyon.network.PlayerApiClient
import com.fenriren.zyon.network.ServiceClients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nativeloader.NativeLoader

class SeriesDetailsService {
    /**
     * Loads the native library before any external function is called; this block runs before the
     * client initializer below.
     */
    init {
        NativeLoader.ensureLoaded()
    }

    private val client = ServiceClients.sharedClient

    private external fun nativeBuildSeriesInfoUrl(
        serverUrl: String,
        username: String,
        password: String,
        seriesId: Long
    ): String

    private external fun nativeFormatEpisodeCode(season: Int, episode: Int): String

    /**
     * Returns null when the fetch yields no body or fetching or parsing throws; the URL is built
     * outside the try, so a native failure reaches the caller.
     */
    suspend fun getSeriesInfo(
        serverUrl: String,
        username: String,
        password: String,
        seriesId: Long
    ): SeriesInfoResponse? = withContext(Dispatchers.IO) {
        val url = nativeBuildSeriesInfoUrl(serverUrl, username, password, seriesId)

        try {
            val body = PlayerApiClient.fetchWithMetadata(
                "get_series_info",
                url,
                PlayerApiClient.ClientKind.CONTENT,
                true
            ) ?: return@withContext null
            val response = client.fromJson(body, SeriesInfoResponse::class.java)
            response.seasons?.size
            response.episodes?.size
            response
        } catch (error: Exception) {
            null
        }
    }

    fun mapEpisodes(
        response: SeriesInfoResponse,
        seriesId: Long,
        fallbackCover: String?
    ): List<SeriesEpisode> {
        // A response without an episode map yields an empty list.
        val episodes = response.episodes ?: return emptyList()
        episodes.size
        val items = mutableListOf<SeriesEpisode>()
        // One timestamp is shared by every episode from this call.
        val cachedAt = System.currentTimeMillis()
        val cover = response.info?.cover ?: fallbackCover

        // Season comes from the map key, else the first episode's season field, else 0.
        episodes.forEach { (seasonKey, list) ->
            val seasonNumber = parseIntOrNull(seasonKey)
                ?: list.firstOrNull()?.season?.let { parseIntOrNull(it) } ?: 0
            list.size
            list.forEach { episode ->
                val episodeNumber =
                    episode.episodeNumber?.let { parseIntOrNull(it) } ?: episode.id?.let { parseIntOrNull(it) } ?: 0
                // Missing or blank ids fall back to a composite key, e.g. series 42, season 2,
                // episode 5 gives "42-2-5".
                val episodeId = episode.id?.takeIf { it.isNotBlank() } ?: "$seriesId-$seasonNumber-$episodeNumber"
                val info = episode.info
                val tmdbId = info?.tmdbId?.let { parseLongOrNull(it) }
                // Artwork falls back from episode image to big cover to the series cover, which
                // itself falls back to fallbackCover.
                val poster = info?.movieImage ?: info?.coverBig ?: cover
                val episodeCode = nativeFormatEpisodeCode(seasonNumber, episodeNumber)
                val title = episode.title ?: "Episódio $episodeNumber"
                items.add(
                    SeriesEpisode(
                        episodeId = episodeId,
                        seriesId = seriesId,
                        seasonNumber = seasonNumber,
                        episodeNumber = episodeNumber,
                        episodeCode = episodeCode,
                        title = title,
                        containerExtension = episode.containerExtension,
                        duration = info?.duration,
                        durationSecs = parseIntOrNull(info?.durationSecs),
                        releaseDate = info?.releaseDate,
                        stillPath = poster,
                        coverBig = info?.coverBig ?: cover,
                        rating = info?.rating,
                        plot = info?.plot,
                        overview = null,
                        tmdbId = tmdbId,
                        added = episode.added,
                        customSid = episode.customSid,
                        directSource = episode.directSource,
                        lastUpdated = cachedAt
                    )
                )
            }
        }

        items.size
        // The sort is stable, so equal season and episode pairs keep their map order.
        return items.sortedWith(compareBy<SeriesEpisode> { it.seasonNumber }.thenBy { it.episodeNumber })
    }

    private fun parseLongOrNull(value: String?): Long? {
        val trimmed = value?.trim()
        if (trimmed.isNullOrEmpty()) return null
        return trimmed.toDoubleOrNull()?.toLong()
    }

    /**
     * Parsing goes through Double, so " 3.7 " gives 3, non-numeric text gives null, and
     * out-of-range values clamp to Int limits.
     */
    private fun parseIntOrNull(value: String?): Int? {
        val trimmed = value?.trim()
        if (trimmed.isNullOrEmpty()) return null
        return trimmed.toDoubleOrNull()?.toInt()
    }

    companion object {
        private const val TAG = "SeriesDetailsService"
    }
}
