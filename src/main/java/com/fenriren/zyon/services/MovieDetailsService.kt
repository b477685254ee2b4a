/*
 * Fetches movie and episode details by combining a server's VOD info endpoint with the TMDB REST
 * API, and keeps the results in four in-memory caches with a five-minute lifetime. getMovieInfo
 * drives the movie path: it gets VOD info through getVodInfo, then takes a backdrop from
 * getTmdbMovieDetails when the VOD record carries a TMDB id. Episode lookups go through
 * getSeriesEpisodeDetails, which picks the per-episode or per-season endpoint and writes found
 * details to the database. Every TMDB request uses the key from resolvePanelKey, which is itself
 * cached. Each fetch except getTmdbMovieDetails first calls clearCaches to drop expired entries
 * and trim every cache to 100.
 */
package com.fenriren.zyon.services

import R5.ModuleInitializer
import android.content.Context
import android.util.Log
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SeriesEpisode
import com.fenriren.zyon.models.TmdbEpisodeDetails
import com.fenriren.zyon.models.TmdbMovieDetails
import com.fenriren.zyon.models.VodInfoResponse
import com.fenriren.zyon.network.PlayerApiClient
import com.fenriren.zyon.network.ServiceClients
import com.fenriren.zyon.utils.AppSettings
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Each instance owns its own HTTP client, caches and panel key, so separate instances never see
 * each other's cached results.
 */
class MovieDetailsService(context: Context) {

    companion object {
        private const val LOG_TAG = "MovieDetailsService"
        private const val REQUEST_TIMEOUT_SECONDS = 30L
        private const val DEFAULT_TMDB_API_KEY = "YOUR_TMDB_API_KEY"
        /**
         * 5 * 60 * 1000 = 300,000 ms, the lifetime shared by every cache entry.
         */
        private const val DEFAULT_CACHE_TTL_MS = 5 * 60 * 1000L
    }

    private val appContext: Context = context
    private val httpClient: OkHttpClient

    /**
     * Property initializers and init blocks run in declaration order, so
     * ModuleInitializer.initialize() runs before gson is read from ServiceClients.
     */
    init {
        ModuleInitializer.initialize()

        val builder = OkHttpClient.Builder()
        val timeout = REQUEST_TIMEOUT_SECONDS

        // Connect, read and write each get 30 seconds, so one blocked TMDB call can hold its IO
        // thread for up to that long per phase.
        httpClient = builder
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .build()
    }

    private val gson: Gson = ServiceClients.sharedClient

    /**
     * Same 300,000 ms as the data caches, but resolvePanelKey compares with a strict "<", so a key
     * exactly 300,000 ms old is fetched again.
     */
    private val panelKeyCacheTtl: Long = DEFAULT_CACHE_TTL_MS

    /**
     * timestamp is System.currentTimeMillis() at insertion; every expiry check subtracts it from
     * the current time.
     */
    data class CacheEntry<T>(val data: T, val timestamp: Long)

    private val vodInfoCache = mutableMapOf<String, CacheEntry<VodInfoResponse>>()
    private val movieInfoCache = mutableMapOf<String, CacheEntry<MovieInfo>>()
    /**
     * Keyed by TMDB movie id and holding only the backdrop path, not a full URL; a null value
     * records an empty TMDB body so that id is not requested again until the entry expires.
     */
    private val backdropUrlCache = mutableMapOf<Int, CacheEntry<String?>>()
    private val episodeCache = mutableMapOf<String, CacheEntry<TmdbEpisodeDetails>>()
    /**
     * Null means no key has been resolved yet, or clearCachesAndPanelKey has reset it.
     */
    private var cachedPanelKey: String? = null
    private var cachedPanelKeyCheckedAt: Long = 0L


    /**
     * Extrai o ano do título do filme
     */
    fun extractYear(title: String): String? {
        // Takes the first four-digit group in parentheses, e.g. "Heat (1995) [HD]" gives "1995"; a
        // title without one gives null.
        val pattern = Regex("""\((\d{4})\)""")
        val match = pattern.find(title)
        return match?.groupValues?.get(1)
    }

    /**
     * Constrói URL da imagem de backdrop
     */
    fun buildImageUrl(backdropPath: String?, size: String = "w1280"): String? {
        // Joins base URL, size and path with nothing between them, e.g. "/abc.jpg" with "w1280"
        // gives base + "w1280/abc.jpg"; null and empty paths both give null.
        backdropPath?.let {
            if (it.isEmpty()) {
                return null
            } else {
                return "${AppSettings.get("tmdb.image_base_url")}$size$it"
            }
        } ?: return null
    }

    /**
     * Busca informações completas do filme (VOD Info + TMDB)
     */
    suspend fun getMovieInfo(
        serverUrl: String,
        username: String,
        password: String,
        vodId: Int
    ): MovieInfo? = withContext(Dispatchers.IO) {
        try {
            // Expired entries are dropped first, so the lookup below only meets entries still
            // inside the lifetime.
            clearCaches()

            // The password is not part of the key, so one host, user and id share one entry
            // whatever password is passed.
            val movieCacheKey = buildMovieCacheKey(serverUrl, username, vodId)
            val cachedMovieInfo = movieInfoCache[movieCacheKey]

            if (cachedMovieInfo != null) {
                val age = System.currentTimeMillis() - cachedMovieInfo.timestamp
                // The bound is inclusive: an entry exactly 300,000 ms old is still served.
                if (age <= DEFAULT_CACHE_TTL_MS) {
                    return@withContext cachedMovieInfo.data
                } else {
                    movieInfoCache.remove(movieCacheKey)
                }
            }

            // getVodInfo has its own cache, so a movie-level miss can still be answered without a
            // network call.
            val vodInfoResponse = getVodInfo(serverUrl, username, password, vodId.toString())
            val vodInfo = vodInfoResponse?.info

            if (vodInfo == null) {
                return@withContext null
            }

            // Falls back from plot to description to a fixed Portuguese text, so plot is never
            // null.
            val plot = vodInfo.plot ?: vodInfo.description ?: "Descrição não disponível"

            var finalImageUrl: String? = null

            val tmdbId = vodInfo.tmdbId
            // When a TMDB id is present, only TMDB supplies the image; if that lookup fails the
            // VOD backdrops are not tried and the URL stays null.
            if (tmdbId != null && tmdbId > 0) {
                val tmdbMovie = getTmdbMovieDetails(tmdbId)
                finalImageUrl = buildImageUrl(tmdbMovie?.backdropPath)
                Log.d(LOG_TAG, "Backdrop URL obtida do TMDB: $finalImageUrl")
            } else {
                val vodBackdrops = vodInfo.backdropPath
                if (vodBackdrops != null) {
                    // Only the first VOD backdrop is used; an empty list leaves the URL null.
                    finalImageUrl = vodBackdrops.firstOrNull()
                    Log.d(LOG_TAG, "Usando backdrop do VOD: $finalImageUrl")
                }
            }

            val movieInfo = MovieInfo(
                name = vodInfo.name ?: "Título não disponível",
                plot = plot,
                rating = vodInfo.rating,
                releaseDate = extractYear(vodInfo.name.orEmpty()),
                backdropPath = finalImageUrl,
                genre = vodInfo.genre,
                cast = vodInfo.cast ?: vodInfo.actors,
                director = vodInfo.director
            )

            // The result is cached even when the backdrop URL came out null, so the image is not
            // retried until this entry expires.
            movieInfoCache[movieCacheKey] = CacheEntry(
                data = movieInfo,
                timestamp = System.currentTimeMillis()
            )

            return@withContext movieInfo

        } catch (e: Exception) {
            // Any failure, including a malformed response, reaches callers only as null; nothing
            // is logged here.
            return@withContext null
        }
    }

    /**
     * Busca informações de episódio na API TMDB.
     */
    suspend fun getTmdbEpisodeDetails(
        tmdbTvId: Long,
        seasonNumber: Int,
        episodeNumber: Int
    ): TmdbEpisodeDetails? = withContext(Dispatchers.IO) {
        clearCaches()

        // Builds keys such as "tv:1399:1:2" for series 1399, season 1, episode 2.
        val cacheKey = buildEpisodeCacheKey("tv", tmdbTvId, seasonNumber, episodeNumber)
        val cachedEntry = episodeCache[cacheKey]

        if (cachedEntry != null) {
            val ageMs = System.currentTimeMillis() - cachedEntry.timestamp

            // A stale entry is not removed here because clearCaches above already dropped
            // everything older than the lifetime.
            if (ageMs <= DEFAULT_CACHE_TTL_MS) {
                return@withContext cachedEntry.data
            }
        }

        val apiKey = resolvePanelKey()
        val apiUrl = "${AppSettings.get("tmdb.base_url")}/3/tv/${tmdbTvId}/season/${seasonNumber}/episode/${episodeNumber}?api_key=$apiKey&language=pt-BR"

        val request = Request.Builder()
            .url(apiUrl)
            .get()
            .build()

        try {
            // use closes the response on every return path, including the early null returns
            // inside.
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val bodyText = response.body?.string()

                    // A blank body gives null and is not cached, so the next call tries the
                    // network again.
                    if (bodyText.isNullOrBlank()) {
                        return@withContext null
                    }

                    val episodeDetails = gson.fromJson(bodyText, TmdbEpisodeDetails::class.java)

                    episodeCache[cacheKey] = CacheEntry(
                        data = episodeDetails,
                        timestamp = System.currentTimeMillis()
                    )

                    return@withContext episodeDetails
                } else {
                    // Unsuccessful status codes are not cached either; each later call repeats the
                    // request.
                    return@withContext null
                }
            }

        } catch (e: Exception) {
            return@withContext null
        }
    }

    /**
     * TMDB details of [episode], by its own TMDB id when that is the one given, else by the
     * series' TMDB id with its season and number. Found details are stored on the saved episode
     * (overview and still URL) before [onResult] gets them; null when TMDB has none.
     */
    suspend fun getSeriesEpisodeDetails(
        tmdbId: Long?,
        episode: SeriesEpisode,
        username: String,
        onResult: (TmdbEpisodeDetails?) -> Unit
    ) {
        val details = when {
            tmdbId == null -> null
            // When the given id equals the episode's own TMDB id, it is treated as an episode id;
            // any other id is treated as a series id paired with the episode's season and number.
            tmdbId == episode.tmdbId -> getTmdbEpisodeDetailsByEpisodeId(tmdbId)
            else -> getTmdbEpisodeDetails(tmdbId, episode.seasonNumber, episode.episodeNumber)
        }
        if (details != null) {
            // The database write runs on the IO dispatcher and finishes before onResult is called,
            // so the callback sees the saved overview and still URL.
            withContext(Dispatchers.IO) {
                DatabaseHelper.getInstance(appContext)
                    .updateEpisodeDetails(username, episode.episodeId, details.overview, buildImageUrl(details.stillPath))
            }
        }
        // The callback runs on the caller's context and is called with null as well, e.g. when
        // tmdbId is null or TMDB returns nothing.
        onResult(details)
    }

    /**
     * Busca informações de episódio na API TMDB pelo ID do episódio.
     */
    suspend fun getTmdbEpisodeDetailsByEpisodeId(
        tmdbEpisodeId: Long
    ): TmdbEpisodeDetails? = withContext(Dispatchers.IO) {
        clearCaches()

        // The "episodeId" prefix keeps these keys, e.g. "episodeId:12345", apart from the "tv:"
        // keys of per-season lookups in the shared episode cache.
        val cacheKey = buildEpisodeCacheKey("episodeId", tmdbEpisodeId)
        val cachedEntry = episodeCache[cacheKey]

        if (cachedEntry != null) {
            val ageMs = System.currentTimeMillis() - cachedEntry.timestamp

            if (ageMs <= DEFAULT_CACHE_TTL_MS) {
                return@withContext cachedEntry.data
            }
        }

        val apiKey = resolvePanelKey()
        val apiUrl = "${AppSettings.get("tmdb.base_url")}/3/tv/episode/${tmdbEpisodeId}?api_key=$apiKey&language=pt-BR"

        val request = Request.Builder()
            .url(apiUrl)
            .get()
            .build()

        try {
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val bodyText = response.body?.string()

                    if (bodyText.isNullOrBlank()) {
                        return@withContext null
                    }

                    val episodeDetails = gson.fromJson(bodyText, TmdbEpisodeDetails::class.java)

                    episodeCache[cacheKey] = CacheEntry(
                        data = episodeDetails,
                        timestamp = System.currentTimeMillis()
                    )

                    return@withContext episodeDetails
                } else {
                    return@withContext null
                }
            }

        } catch (e: Exception) {
            return@withContext null
        }
    }

    /**
     * Busca detalhes do filme na API TMDB
     */
    suspend fun getTmdbMovieDetails(movieId: Int): TmdbMovieDetails? = withContext(Dispatchers.IO) {
        // This path does not call clearCaches; it removes only its own stale entry below.
        val cachedEntry = backdropUrlCache[movieId]

        if (cachedEntry != null) {
            val age = System.currentTimeMillis() - cachedEntry.timestamp
            if (age <= DEFAULT_CACHE_TTL_MS) {
                // A cache hit rebuilds an object carrying only the id and backdrop path, so other
                // TMDB fields are absent on hits; a cached null returns null without a request.
                return@withContext cachedEntry.data?.let {
                    TmdbMovieDetails(id = movieId, backdropPath = it)
                }
            } else {
                backdropUrlCache.remove(movieId)
            }
        }

        var httpResponse: Response? = null

        try {
            val apiKey = resolvePanelKey()
            val apiUrl = "${AppSettings.get("tmdb.base_url")}/3/movie/${movieId}?api_key=$apiKey&language=pt-BR"

            val request = Request.Builder()
                .url(apiUrl)
                .get()
                .build()

            httpResponse = httpClient.newCall(request).execute()

            if (!httpResponse.isSuccessful) {
                // The body is read and discarded before returning; unsuccessful responses are not
                // cached.
                httpResponse.body?.string()
                return@withContext null
            }

            val responseBodyText = httpResponse.body?.string()

            // An empty body is cached as null, so the same id answers null without a request for
            // the next 300,000 ms.
            if (responseBodyText.isNullOrEmpty()) {
                backdropUrlCache[movieId] = CacheEntry(
                    data = null,
                    timestamp = System.currentTimeMillis()
                )
                return@withContext null
            }

            val response = gson.fromJson(responseBodyText, TmdbMovieDetails::class.java)

            // Only the backdrop path is kept, which is why cache hits above return a reduced
            // object.
            backdropUrlCache[movieId] = CacheEntry(
                data = response?.backdropPath,
                timestamp = System.currentTimeMillis()
            )

            return@withContext response

        } catch (e: Exception) {
            return@withContext null
        } finally {
            // Closes the response on every path; an exception from close is ignored so it cannot
            // replace the method's result.
            try {
                httpResponse?.close()
            } catch (closeException: Exception) {
            }
        }
    }

    /**
     * Busca informações VOD do servidor
     */
    suspend fun getVodInfo(
        host: String,
        username: String,
        password: String,
        vodId: String
    ): VodInfoResponse? = withContext(Dispatchers.IO) {
        clearCaches()

        val cacheKey = buildVodInfoCacheKey(host, username, vodId)
        val cachedEntry = vodInfoCache[cacheKey]

        if (cachedEntry != null) {
            val age = System.currentTimeMillis() - cachedEntry.timestamp
            if (age <= DEFAULT_CACHE_TTL_MS) {
                return@withContext cachedEntry.data
            } else {
                vodInfoCache.remove(cacheKey)
            }
        }

        try {
            // nativeBuildVodInfoUrl is external, so the request URL is built outside Kotlin from
            // these four values.
            val urlString = nativeBuildVodInfoUrl(host, username, password, vodId)

            val responseText = PlayerApiClient.fetch(
                cacheType = "get_vod_info",
                urlStr = urlString,
                clientKind = PlayerApiClient.ClientKind.CONTENT,
                cacheIfEmpty = true
            )

            if (responseText.isNullOrEmpty()) {
                return@withContext null
            }

            // Inspeciona o JSON bruto antes do mapeamento; avisa quando falta o objeto "info"
            val rootElement = JsonParser.parseString(responseText)
            // Non-object roots skip this check and go straight to Gson mapping.
            if (rootElement.isJsonObject) {
                val rootObject = rootElement.asJsonObject
                if (rootObject.has("info")) {
                    val infoElement = rootObject.get("info")
                    if (infoElement.isJsonObject) {
                        val infoObject = infoElement.asJsonObject
                        if (infoObject.has("plot") && !infoObject.get("plot").isJsonNull) {
                            // Lança exceção para plot estruturado, descartando a resposta
                            infoObject.get("plot").asString
                        }
                    }
                } else {
                    // A missing "info" only logs a warning; mapping goes on, and getMovieInfo then
                    // returns null because info is null.
                    Log.w(LOG_TAG, "Campo 'info' n?o encontrado no JSON")
                }
            }

            val vodInfoResponse = gson.fromJson(responseText, VodInfoResponse::class.java)

            // Only a non-null mapping is cached; a null result is returned without storing it.
            if (vodInfoResponse != null) {
                vodInfoCache[cacheKey] = CacheEntry(
                    data = vodInfoResponse,
                    timestamp = System.currentTimeMillis()
                )
            }

            return@withContext vodInfoResponse

        } catch (e: Exception) {
            return@withContext null
        }
    }

    /**
     * Returns the TMDB key from the panel, reusing it for up to 300,000 ms; it never returns null
     * because failures fall through to the default key.
     */
    private fun resolvePanelKey(): String {
        val currentTime = System.currentTimeMillis()

        if (cachedPanelKey != null) {
            val age = currentTime - cachedPanelKeyCheckedAt

            if (age < panelKeyCacheTtl) {
                return cachedPanelKey!!
            }
        }

        try {
            // The shared DatabaseHelper instance stays open for its other users.
            val service = PanelService(appContext, DatabaseHelper.getInstance(appContext))
            val fetchedKey = service.getTmdbApiKey()

            // An empty key counts the same as a failed lookup and falls through to the default.
            if (fetchedKey != null && fetchedKey.isNotEmpty()) {
                cachedPanelKey = fetchedKey
                cachedPanelKeyCheckedAt = currentTime
                return fetchedKey
            }

        } catch (e: Exception) {
        }

        // The default is cached with a fresh timestamp, so after a failure the panel is not asked
        // again until the lifetime passes.
        var fallbackKey: String = DEFAULT_TMDB_API_KEY

        cachedPanelKey = fallbackKey
        cachedPanelKeyCheckedAt = currentTime

        return fallbackKey
    }

    private fun buildMovieCacheKey(
        host: String,
        username: String,
        streamId: Int
    ): String {
        // Joins with underscores, e.g. host "h", user "u", id 42 gives "h_u_42".
        val key = host + "_" + username + "_" + streamId
        return key
    }

    private fun buildVodInfoCacheKey(
        host: String,
        username: String,
        vodId: String
    ): String {
        val key = host + "_" + username + "_" + vodId
        return key
    }

    private fun buildEpisodeCacheKey(vararg parts: Any?): String {
        // Null parts become the text "null", so a null and the string "null" produce the same key.
        val key = parts.joinToString(":") { it?.toString() ?: "null" }
        return key
    }

    /**
     * Remove entradas expiradas e limita cada cache a 100 itens
     */
    private fun clearCaches() {
        val now = System.currentTimeMillis()

        // Strict ">" keeps entries exactly 300,000 ms old, matching the inclusive checks in the
        // getters.
        vodInfoCache.entries.removeAll {
            now - it.value.timestamp > DEFAULT_CACHE_TTL_MS
        }

        movieInfoCache.entries.removeAll {
            now - it.value.timestamp > DEFAULT_CACHE_TTL_MS
        }

        backdropUrlCache.entries.removeAll {
            now - it.value.timestamp > DEFAULT_CACHE_TTL_MS
        }

        episodeCache.entries.removeAll {
            now - it.value.timestamp > DEFAULT_CACHE_TTL_MS
        }

        // Pruning runs after expiry removal, so the 100-item limit applies only to entries still
        // within their lifetime.
        pruneCache(vodInfoCache)
        pruneCache(movieInfoCache)
        pruneCache(backdropUrlCache)
        pruneCache(episodeCache)
    }

    private fun <K, V> pruneCache(cache: MutableMap<K, CacheEntry<V>>) {
        if (cache.size <= 100) {
            return
        }

        // Oldest entries go first, e.g. a cache of 103 sorted by timestamp loses its three
        // earliest entries.
        val entriesToRemove = cache.entries
            .sortedBy { it.value.timestamp }
            .take(cache.size - 100)

        for (entryToRemove in entriesToRemove) {
            cache.remove(entryToRemove.key)
        }
    }

    fun clearCachesAndPanelKey() {
        try {
            vodInfoCache.clear()
            movieInfoCache.clear()
            backdropUrlCache.clear()
            episodeCache.clear()
            // Resetting the key and its timestamp makes the next resolvePanelKey call ask the
            // panel again instead of reusing an old or default key.
            cachedPanelKey = null
            cachedPanelKeyCheckedAt = 0L
        } catch (e: Exception) {
        }
    }

    private external fun nativeBuildVodInfoUrl(serverUrl: String, username: String, password: String, vodId: String): String

    /**
     * Display model built by getMovieInfo; name and plot always hold text, and backdropPath is a
     * full image URL or null.
     */
    data class MovieInfo(
        val name: String,
        val plot: String,
        val rating: Double?,
        val releaseDate: String?,
        val backdropPath: String?,
        val genre: String?,
        val cast: String?,
        val director: String?
    )

    /**
     * Removes every "(yyyy)" group and every bracketed word tag, then trims the ends, e.g. "Heat
     * (1995) [HD]" gives "Heat"; inner double spaces are left as they are.
     */
    fun stripYearAndTags(title: String): String =
        title.replace(Regex("""\(\d{4}\)"""), "")
            .replace(Regex("""\[\w+\]"""), "")
            .trim()
}
