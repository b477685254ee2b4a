/*
 * Downloads a user's live, VOD and series catalogues from a player API server and stores them in
 * the local database. syncContent starts the three content downloads in the background while it
 * fetches and saves each type's category list in turn; a failed category fetch cancels the
 * download. Each content request sends the ETag and Last-Modified values stored in
 * SharedPreferences, and falls back to a second, natively built URL when the first reply is
 * missing, blank or the literal null; a 304 reply skips storage. Each body is streamed twice:
 * first to count items per category and compare those counts with the stored ones, then to insert
 * the affected items in batches. The cache validators are written only after the body has been
 * stored.
 */
package com.fenriren.zyon.services

import android.content.Context
import android.util.Log
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.Category
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.network.PlayerApiClient
import com.fenriren.zyon.network.ServiceClients
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import loader.NativeLoader
import java.io.StringReader
import java.util.Locale

/**
 * One instance serves any user; per-user data is kept apart by passing the username to every
 * database call and by building it into every validator key.
 */
class ContentService(private val context: Context) {
    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this call
        // runs before gson and database are assigned and before any external URL builder below can
        // be called.
        NativeLoader.load(context)
    }

    /**
     * Used only to decode one array element at a time from a JsonReader, or a whole category list
     * in parseCategories.
     */
    private val gson: Gson = ServiceClients.sharedClient
    private val database: DatabaseHelper = DatabaseHelper.getInstance(context)

    /**
     * Outcomes: success false carries an error; success with skipped true is a 304 with no body;
     * success without skipped carries a non-blank body plus the validators to save once that body
     * is stored.
     */
    data class ContentPayloadResult(
        val type: String,
        val success: Boolean,
        val skipped: Boolean = false,
        val body: String? = null,
        val error: String? = null,
        val etag: String? = null,
        val lastModified: String? = null
    )

    /**
     * categoryCounts also holds a synthetic "all" key equal to total; parseErrors counts elements
     * that threw while decoding or decoded to null, and those are not in total.
     */
    data class ParseSummary(
        val categoryCounts: Map<String, Int>,
        val total: Int,
        val parseErrors: Int
    )

    data class ContentResult(val success: Boolean, val errorMessage: String? = null)

    /**
     * Holds only the types whose set of category ids changed; both maps are keyed by those types.
     */
    data class CategoryRefreshResult(
        val updatedTypes: List<String>,
        val addedCategories: Map<String, List<String>>,
        val removedCategories: Map<String, List<String>>
    )

    companion object {
        // Name of the SharedPreferences file; the keys inside it come from cacheKey.
        private const val ETAG_CACHE_PREFS = "content_etag_cache"
        // Insert buffers are flushed when they reach this size, so 600 accepted elements go in as
        // batches of 256, 256 and 88.
        private const val BATCH_SIZE = 256
    }

    /**
     * Runs on the IO dispatcher. The content job and the category loop run concurrently. The first
     * failed category result is returned unchanged; otherwise the content result decides the
     * outcome. Any exception thrown here becomes a failed ContentResult with the message prefixed.
     */
    suspend fun syncContent(
        serverUrl: String,
        username: String,
        password: String,
        onStepUpdate: (StreamState) -> Unit = {},
        forceFullRefresh: Boolean = false
    ): ContentResult = withContext(Dispatchers.IO) {
        return@withContext try {
            // async starts at once as a child of this scope, so downloads overlap with the
            // category requests below.
            val contentJob = async {
                fetchAllContent(serverUrl, username, password, onStepUpdate, forceFullRefresh)
            }

            // Categories are fetched one type at a time, in this fixed order.
            val types = listOf("live", "vod", "series")
            for (type in types) {
                val categoryResult = fetchCategories(serverUrl, username, password, type)
                if (!categoryResult.success) {
                    // Cancellation stops the content job at its next suspension point, such as the
                    // withContext inside persistContent; the scope still waits for the child to
                    // finish before withContext returns.
                    contentJob.cancel()
                    return@withContext categoryResult
                }
            }

            val contentResult = contentJob.await()
            if (!contentResult.success) contentResult else ContentResult(true)
        } catch (e: Exception) {
            ContentResult(false, "Erro ao obter dados: ${e.message}")
        }
    }

    suspend fun refreshCategories(
        serverUrl: String,
        username: String,
        password: String,
        onStepUpdate: (StreamState) -> Unit = {}
    ): CategoryRefreshResult = withContext(Dispatchers.IO) {
        val updatedTypes = mutableListOf<String>()
        val addedCategories = mutableMapOf<String, List<String>>()
        val removedCategories = mutableMapOf<String, List<String>>()
        for (type in listOf("live", "vod", "series")) {
            onStepUpdate(stepFor(type, started = true))
            // Category ids are the keys of the stored per-category counts, which the persist
            // methods write; "all" is the synthetic total, not a category.
            val previous = database.getCategoryCounts(username, type).keys.filter { it != "all" }
            // fetchCategories reports failure through its result and does not throw; that result
            // is not checked, so the content refresh runs even when the category list could not be
            // fetched.
            fetchCategories(serverUrl, username, password, type)
            // Never a forced refresh, so stored validators are sent, and a 304 yields success with
            // nothing persisted and therefore an empty diff.
            val result = try {
                fetchAllContentByType(serverUrl, username, password, type, false)
            } catch (e: Exception) {
                ContentResult(false, "Erro ao obter conteudos $type: ${e.message}")
            }
            val current = database.getCategoryCounts(username, type).keys.filter { it != "all" }
            // Example: previous ["1","2"] and current ["2","3"] give added ["3"] and removed
            // ["1"].
            val added = current.filter { it !in previous }
            val removed = previous.filter { it !in current }
            // A type is reported only when its content fetch succeeded and at least one id
            // appeared or vanished; a changed count alone does not count as an update.
            if (result.success && (added.isNotEmpty() || removed.isNotEmpty())) {
                updatedTypes.add(type)
                addedCategories[type] = added
                removedCategories[type] = removed
            }
            onStepUpdate(stepFor(type, started = false))
        }
        CategoryRefreshResult(updatedTypes, addedCategories, removedCategories)
    }

    /**
     * Starts the three payload requests concurrently, then awaits and handles them in the fixed
     * order live, vod, series, so step callbacks arrive in that order and storage happens one type
     * at a time. A failed or 304 payload is only logged; the method fails only when an exception
     * escapes persistence or decoding.
     */
    internal suspend fun fetchAllContent(
        serverUrl: String,
        username: String,
        password: String,
        onStepUpdate: (StreamState) -> Unit = {},
        forceFullRefresh: Boolean = false
    ): ContentResult = withContext(Dispatchers.IO) {
        return@withContext try {
            val deferredByType = mapOf(
                "live" to async { fetchContentPayload(serverUrl, username, password, "live", forceFullRefresh) },
                "vod" to async { fetchContentPayload(serverUrl, username, password, "vod", forceFullRefresh) },
                "series" to async { fetchContentPayload(serverUrl, username, password, "series", forceFullRefresh) }
            )

            listOf("live", "vod", "series").forEach { type ->
                val payloadResult = deferredByType[type]?.await()
                    ?: return@withContext ContentResult(false, "Payload nulo para $type")

                // The started step is sent after the payload has arrived, so each started/finished
                // pair brackets the storage of that type, not its download.
                onStepUpdate(stepFor(type, started = true))
                when {
                    // A failed type does not stop the loop, and the method still returns success
                    // at the end.
                    !payloadResult.success -> {
                        Log.w("ContentService", "Falha ao obter conteudos $type: ${payloadResult.error}")
                    }
                    payloadResult.skipped -> {
                        Log.d("ContentService", "Conteudo $type nao modificado (304), pulando persistencia")
                    }
                    else -> payloadResult.body?.let { body ->
                        persistContent(username, type, body, forceFullRefresh)
                        // Runs only if persistContent returned normally; if it throws, the catch
                        // below returns failure and the old validators stay, so the next request
                        // is not answered with 304 over unsaved data.
                        saveCacheValidators(username, type, payloadResult.etag, payloadResult.lastModified)
                    }
                }
                onStepUpdate(stepFor(type, started = false))
            }
            ContentResult(true)
        } catch (e: Exception) {
            ContentResult(false, "Erro ao obter conteudos: ${e.message}")
        }
    }

    /**
     * Any type other than "live" or "vod" maps to the series step.
     */
    private fun stepFor(type: String, started: Boolean): StreamState = when (type) {
        "live" -> StreamState.LiveState(started)
        "vod" -> StreamState.VodState(started)
        else -> StreamState.SeriesState(started)
    }

    /**
     * Single-type, sequential variant used by refreshCategories. Unlike fetchAllContent, a failed
     * payload becomes a failed result, and exceptions are not caught here but reach the caller. It
     * does not switch dispatcher itself; persistContent moves storage onto IO.
     */
    internal suspend fun fetchAllContentByType(
        serverUrl: String,
        username: String,
        password: String,
        type: String,
        forceFullRefresh: Boolean
    ): ContentResult {
        val payloadResult = fetchContentPayload(serverUrl, username, password, type, forceFullRefresh)
        if (!payloadResult.success) {
            return ContentResult(false, payloadResult.error)
        }
        if (payloadResult.skipped) {
            return ContentResult(true)
        }
        // fetchContentPayload always sets a body on a successful, non-skipped result; this guard
        // only covers a null body.
        val body = payloadResult.body ?: return ContentResult(false, "Corpo vazio para $type")
        persistContent(username, type, body, forceFullRefresh)
        saveCacheValidators(username, type, payloadResult.etag, payloadResult.lastModified)
        return ContentResult(true)
    }

    /**
     * A null or empty reply counts as failure and nothing is saved; otherwise the raw JSON text
     * goes straight to database.saveCategories. Exceptions are caught and returned as a failed
     * result with the type in the message.
     */
    internal suspend fun fetchCategories(
        serverUrl: String,
        username: String,
        password: String,
        type: String
    ): ContentResult = withContext(Dispatchers.IO) {
        return@withContext try {
            val body = fetchCategoryJson(serverUrl, username, password, type)
            if (body.isNullOrEmpty()) {
                ContentResult(false, "Nao foi possivel obter categorias $type")
            } else {
                database.saveCategories(username, type, body)
                ContentResult(true)
            }
        } catch (e: Exception) {
            ContentResult(false, "Erro ao obter categorias $type: ${e.message}")
        }
    }

    private suspend fun fetchCategoryJson(
        serverUrl: String,
        username: String,
        password: String,
        type: String
    ): String? {
        // The URL comes from the native builder; the label passed next is built from the type, for
        // example get_vod_categories.
        val urlStr = nativeBuildCategoryUrl(serverUrl, username, password, type)
        return PlayerApiClient.fetchText(
            "get_${type}_categories",
            urlStr,
            PlayerApiClient.ClientKind.CONTENT
        )
    }

    /**
     * An unknown type fails before any network call. The primary URL is built in Kotlin from the
     * action name and the fallback URL by the native builder. Both requests pass true for series
     * only, and they send the same stored validators, or none when forceFullRefresh is set. The
     * returned body has been checked to be non-blank and not the literal null.
     */
    internal suspend fun fetchContentPayload(
        serverUrl: String,
        username: String,
        password: String,
        type: String,
        forceFullRefresh: Boolean
    ): ContentPayloadResult {
        val requestType = when (type) {
            "live" -> "get_live_streams"
            "vod" -> "get_vod_streams"
            "series" -> "get_series"
            else -> return ContentPayloadResult(type, false, false, null, "Tipo invalido: $type")
        }

        val baseUrl = buildPlayerApiUrl(serverUrl, username, password, requestType)

        val fallbackUrl = nativeBuildStreamsUrl(serverUrl, username, password, type)

        val cached = if (forceFullRefresh) {
            // A forced refresh sends no validators, so the server cannot answer 304 and the full
            // list is always downloaded.
            null to null
        } else {
            loadCacheValidators(username, type)
        }

        var result: PlayerApiClient.FetchResult? = PlayerApiClient.fetchConditional(
            "${requestType}_no_category",
            baseUrl,
            PlayerApiClient.ClientKind.CONTENT,
            type.equals("series", ignoreCase = true),
            false,
            cached.first,
            cached.second
        )

        // A failed request, a blank body or the literal null (compared case-insensitively after
        // trimming) all trigger the fallback request.
        if (
            result == null ||
            result.body.isNullOrBlank() ||
            result.body!!.trim().equals("null", ignoreCase = true)
        ) {
            // Retry on the native streams URL, allowing a stale response
            result = PlayerApiClient.fetchConditional(
                requestType,
                fallbackUrl,
                PlayerApiClient.ClientKind.CONTENT,
                type.equals("series", ignoreCase = true),
                true,
                cached.first,
                cached.second
            )
        }

        val fetchResult = result ?: return ContentPayloadResult(type, false, false, null, "Falha ao obter conteudos $type")
        // Checked after the optional retry, so a 304 from either request is reported as a
        // successful skip with no body.
        if (fetchResult.statusCode == 304) {
            return ContentPayloadResult(type, true, true, null, null)
        }
        val body = fetchResult.body
            ?: return ContentPayloadResult(type, false, false, null, "Corpo vazio para $type")
        // The validators travel with the body and are stored only once it is persisted, so an
        // empty reply or a failed save never makes the next request return 304 over data that was
        // never saved.
        if (!body.trim().equals("null", ignoreCase = true) && body.isNotBlank()) {
            return ContentPayloadResult(type, true, false, body, null, fetchResult.etag, fetchResult.lastModified)
        }

        // Reached when the body is blank or the literal null; it is reported as failure, so
        // nothing is stored and the validators are left as they were.
        return ContentPayloadResult(type, false, false, null, "Conteudo vazio/invalidado para $type")
    }

    /**
     * Returns (etag, lastModified); either is null when it was never saved for this user and type.
     */
    private fun loadCacheValidators(username: String, type: String): Pair<String?, String?> {
        val sharedPreferences = context.getSharedPreferences(ETAG_CACHE_PREFS, Context.MODE_PRIVATE)
        return Pair(
            sharedPreferences.getString(cacheKey(username, type, "etag"), null),
            sharedPreferences.getString(cacheKey(username, type, "lastMod"), null)
        )
    }

    /**
     * Blank or null values are not written, so a previously stored validator of that kind is kept.
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    private fun saveCacheValidators(
        username: String,
        type: String,
        etag: String?,
        lastModified: String?
    ) {
        val editor = context.getSharedPreferences(ETAG_CACHE_PREFS, Context.MODE_PRIVATE).edit()
        if (!etag.isNullOrBlank()) {
            editor.putString(cacheKey(username, type, "etag"), etag)
        }
        if (!lastModified.isNullOrBlank()) {
            editor.putString(cacheKey(username, type, "lastMod"), lastModified)
        }
        editor.apply()
    }

    /**
     * Unknown types do nothing here; fetchContentPayload has already rejected them before any body
     * exists.
     */
    private suspend fun persistContent(
        username: String,
        type: String,
        jsonData: String,
        forceFullRefresh: Boolean
    ): Unit = withContext(Dispatchers.IO) {
        when (type) {
            "live" -> persistLiveStreams(username, jsonData, forceFullRefresh)
            "vod" -> persistVodStreams(username, jsonData, forceFullRefresh)
            "series" -> persistSeriesStreams(username, jsonData, forceFullRefresh)
        }
    }

    /**
     * Two passes over the same JSON. Example: stored {"all":5,"1":3,"2":2} and new
     * {"1":3,"3":4,"all":7} give categoriesToDelete ["2"] and categoriesToUpdate {"3":4,"all":7};
     * "all" is then filtered out, giving categoriesToReplace {"3","2"}. The session is opened for
     * those ids, only items in "3" are inserted, and the counts for "3" and "all" are saved while
     * "2" is removed.
     */
    internal fun persistVodStreams(username: String, jsonData: String, forceFullRefresh: Boolean) {
        val existingCategoryCounts = database.getCategoryCounts(username, "vod")
        val summary = summarizeVodStreams(jsonData)
        val categoryCounts = summary.categoryCounts
        // "all" is never deleted because it is rewritten on every change.
        val categoriesToDelete = existingCategoryCounts.keys.filter { it !in categoryCounts.keys && it != "all" }
        val categoriesToUpdate = mutableMapOf<String, Int>().apply {
            categoryCounts.forEach { (cat, count) ->
                if (existingCategoryCounts[cat] != count) {
                    put(cat, count)
                }
            }
        }

        // A forced refresh writes every count and passes null as the replace set, so the session
        // covers the whole type and every item is inserted.
        if (forceFullRefresh) {
            categoriesToUpdate.clear()
            categoriesToUpdate.putAll(categoryCounts)
        }

        // Changes are detected only by per-category counts, so a category whose items changed but
        // whose count did not is not rewritten.
        if (!forceFullRefresh && categoriesToUpdate.isEmpty() && categoriesToDelete.isEmpty()) {
            return
        }

        val categoriesToReplace = if (forceFullRefresh) null else (categoriesToUpdate.keys + categoriesToDelete).filter { it != "all" }.toSet()

        // Skips opening a session when the only differing key is "all", which leaves the replace
        // set empty.
        if (categoriesToReplace == null || categoriesToReplace.isNotEmpty()) {
            // use closes the session after the insert pass, including when decoding throws.
            database.createVodSyncRequest(username, categoriesToReplace).use { session ->
                insertVodBatches(jsonData, categoriesToReplace, session)
            }
        }

        database.saveCategoryCounts(username, "vod", if (forceFullRefresh) categoryCounts else categoriesToUpdate, categoriesToDelete)

        if (categoryCounts.isNotEmpty()) {
            categoryCounts.entries.joinToString { "${it.key}=${it.value}" }
        }
    }

    /**
     * Uses the same count comparison as VOD, but once anything differs (or the refresh is forced)
     * the live session is opened with only the username, and every decoded item is inserted with
     * no category filter.
     */
    internal fun persistLiveStreams(username: String, jsonData: String, forceFullRefresh: Boolean) {
        val existingCategoryCounts = database.getCategoryCounts(username, "live")
        val summary = summarizeLiveStreams(jsonData)
        val categoryCounts = summary.categoryCounts
        val categoriesToDelete = existingCategoryCounts.keys.filter { it !in categoryCounts.keys && it != "all" }
        val categoriesToUpdate = mutableMapOf<String, Int>().apply {
            categoryCounts.forEach { (cat, count) ->
                if (existingCategoryCounts[cat] != count) {
                    put(cat, count)
                }
            }
        }

        if (forceFullRefresh) {
            categoriesToUpdate.clear()
            categoriesToUpdate.putAll(categoryCounts)
        }

        if (!forceFullRefresh && categoriesToUpdate.isEmpty() && categoriesToDelete.isEmpty()) {
            return
        }

        database.createLiveStreamQuery(username).use { session ->
            insertLiveBatches(jsonData, session)
        }

        database.saveCategoryCounts(username, "live", if (forceFullRefresh) categoryCounts else categoriesToUpdate, categoriesToDelete)
    }

    /**
     * Same flow as persistVodStreams, using the series summary and the series bulk session.
     */
    internal fun persistSeriesStreams(username: String, jsonData: String, forceFullRefresh: Boolean) {
        val existingCategoryCounts = database.getCategoryCounts(username, "series")
        val summary = summarizeSeriesStreams(jsonData)
        val categoryCounts = summary.categoryCounts
        val total = summary.total
        val parseErrors = summary.parseErrors
        val categoriesToDelete = existingCategoryCounts.keys.filter { it !in categoryCounts.keys && it != "all" }
        val categoriesToUpdate = mutableMapOf<String, Int>().apply {
            categoryCounts.forEach { (cat, count) ->
                if (existingCategoryCounts[cat] != count) {
                    put(cat, count)
                }
            }
        }

        if (forceFullRefresh) {
            categoriesToUpdate.clear()
            categoriesToUpdate.putAll(categoryCounts)
        }

        if (!forceFullRefresh && categoriesToUpdate.isEmpty() && categoriesToDelete.isEmpty()) {
            return
        }

        val categoriesToReplace = if (forceFullRefresh) null else (categoriesToUpdate.keys + categoriesToDelete).filter { it != "all" }.toSet()

        if (categoriesToReplace == null || categoriesToReplace.isNotEmpty()) {
            database.createSeriesSyncRequest(username, categoriesToReplace).use { session ->
                insertSeriesBatches(jsonData, categoriesToReplace, session)
            }
        }

        database.saveCategoryCounts(username, "series", if (forceFullRefresh) categoryCounts else categoriesToUpdate, categoriesToDelete)

        if (categoryCounts.isNotEmpty()) {
            categoryCounts.entries.joinToString { "${it.key}=${it.value}" }
        }
    }

    /**
     * Acts only for "vod"; every other type does nothing.
     */
    private fun removeCategoryContent(username: String, type: String, categoryId: String) {
        if (type == "vod") {
            database.deleteVodsByCategory(username, categoryId)
        }
    }

    /**
     * Fetches one VOD category from a natively built URL, decodes the whole list into memory and
     * writes it through a session limited to that category in a single insertBatch call. It
     * returns false only when fetchText yields null; exceptions reach the caller.
     */
    private suspend fun fetchVodCategory(
        serverUrl: String,
        username: String,
        password: String,
        categoryId: String
    ): Boolean {
        val urlStr = nativeBuildVodCategoryUrl(serverUrl, username, password, categoryId)
        val jsonData = PlayerApiClient.fetchText(
            "get_vod_streams[$categoryId]",
            urlStr,
            PlayerApiClient.ClientKind.CONTENT
        ) ?: return false
        val streams = parseVodStreams(jsonData)
        database.createVodSyncRequest(username, setOf(categoryId)).use { it.insertBatch(streams) }
        streams.size
        return true
    }

    /**
     * Counts decodable elements per category id. Example: elements in categories "1", "1" and "2"
     * plus one that fails to decode give {"1":2,"2":1,"all":3}, total 3 and parseErrors 1.
     */
    private fun summarizeVodStreams(jsonData: String): ParseSummary {
        val categoryCounts = linkedMapOf<String, Int>()
        var total = 0
        var parseErrors = 0
        // beginArray throws when the payload is not a JSON array; nothing here catches it, so the
        // persist call fails and the caller's catch reports it.
        JsonReader(StringReader(jsonData)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                val stream: VodStream? = try {
                    // Gson reads exactly one value from the reader and leaves it at the next
                    // element when decoding succeeds.
                    gson.fromJson(reader, VodStream::class.java)
                } catch (e: Exception) {
                    parseErrors += 1
                    // After a failed decode the reader may be partway into the element; skipValue
                    // moves it to the element boundary so the loop can go on.
                    skipValue(reader)
                    continue
                }
                if (stream == null) {
                    parseErrors += 1
                    continue
                }
                total += 1
                val catId = stream.getCategoryIdOrDefault()
                categoryCounts[catId] = (categoryCounts[catId] ?: 0) + 1
            }
            reader.endArray()
        }
        // Added after the loop, so "all" is the last key in the insertion-ordered map.
        categoryCounts["all"] = total
        return ParseSummary(categoryCounts, total, parseErrors)
    }

    /**
     * A live stream can belong to several categories: it counts once in each distinct id drawn
     * from its primary id and its categoryIds, but only once in "all".
     */
    private fun summarizeLiveStreams(jsonData: String): ParseSummary {
        val categoryCounts = linkedMapOf<String, Int>()
        var total = 0
        var parseErrors = 0
        JsonReader(StringReader(jsonData)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                val stream: LiveStream? = try {
                    gson.fromJson(reader, LiveStream::class.java)
                } catch (e: Exception) {
                    parseErrors += 1
                    skipValue(reader)
                    continue
                }
                if (stream == null) {
                    parseErrors += 1
                    continue
                }
                total += 1
                val categorySet = linkedSetOf<String>()
                categorySet.add(stream.categoryIdOrDefault)
                // Each extra id goes through toInt().toString(); one that yields the same text as
                // the primary id adds nothing, because the set keeps one entry per id.
                stream.categoryIds?.forEach { id ->
                    categorySet.add(id.toInt().toString())
                }
                if (categorySet.isEmpty()) {
                    categorySet.add("0")
                }
                categorySet.forEach { catId ->
                    categoryCounts[catId] = (categoryCounts[catId] ?: 0) + 1
                }
            }
            reader.endArray()
        }
        // Because one stream can count in several categories, the per-category counts can add up
        // to more than "all".
        categoryCounts["all"] = total
        return ParseSummary(categoryCounts, total, parseErrors)
    }

    /**
     * Same counting as the VOD summary, using the series categoryIdOrDefault property.
     */
    private fun summarizeSeriesStreams(jsonData: String): ParseSummary {
        val categoryCounts = linkedMapOf<String, Int>()
        var total = 0
        var parseErrors = 0
        JsonReader(StringReader(jsonData)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                val series: SeriesStream? = try {
                    gson.fromJson(reader, SeriesStream::class.java)
                } catch (e: Exception) {
                    parseErrors += 1
                    skipValue(reader)
                    continue
                }
                if (series == null) {
                    parseErrors += 1
                    continue
                }
                total += 1
                val catId = series.categoryIdOrDefault
                categoryCounts[catId] = (categoryCounts[catId] ?: 0) + 1
            }
            reader.endArray()
        }
        categoryCounts["all"] = total
        return ParseSummary(categoryCounts, total, parseErrors)
    }

    /**
     * Second pass over the JSON. A null or empty replace set lets every item through; otherwise
     * only items whose category id is in the set are inserted. Elements that fail to decode are
     * skipped without being counted.
     */
    private fun insertVodBatches(
        jsonData: String,
        categoriesToReplace: Set<String>?,
        session: DatabaseHelper.VodBulkSession
    ) {
        // takeIf turns an empty set into null, so an empty set inserts everything instead of
        // nothing.
        val allowedCategories = categoriesToReplace?.takeIf { it.isNotEmpty() }
        val batch = ArrayList<VodStream>(BATCH_SIZE)
        JsonReader(StringReader(jsonData)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                val stream: VodStream = try {
                    gson.fromJson(reader, VodStream::class.java)
                } catch (e: Exception) {
                    skipValue(reader)
                    null
                } ?: continue
                val categoryId = stream.getCategoryIdOrDefault()
                if (allowedCategories != null && categoryId !in allowedCategories) {
                    continue
                }
                batch.add(stream)
                if (batch.size >= BATCH_SIZE) {
                    session.insertBatch(batch)
                    batch.clear()
                }
            }
            reader.endArray()
        }
        // Flushes the final partial batch, which holds fewer than BATCH_SIZE items.
        if (batch.isNotEmpty()) {
            session.insertBatch(batch)
            batch.clear()
        }
    }

    /**
     * Inserts every decodable element in batches; there is no category filter, matching the
     * unfiltered live session.
     */
    private fun insertLiveBatches(
        jsonData: String,
        session: DatabaseHelper.LiveBulkSession
    ) {
        val batch = ArrayList<LiveStream>(BATCH_SIZE)
        JsonReader(StringReader(jsonData)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                val stream: LiveStream = try {
                    gson.fromJson(reader, LiveStream::class.java)
                } catch (e: Exception) {
                    skipValue(reader)
                    null
                } ?: continue
                batch.add(stream)
                if (batch.size >= BATCH_SIZE) {
                    session.insertBatch(batch)
                    batch.clear()
                }
            }
            reader.endArray()
        }
        if (batch.isNotEmpty()) {
            session.insertBatch(batch)
            batch.clear()
        }
    }

    /**
     * Same filter and batching as insertVodBatches, applied to series items through the series
     * session.
     */
    private fun insertSeriesBatches(
        jsonData: String,
        categoriesToReplace: Set<String>?,
        session: DatabaseHelper.SeriesBulkSession
    ) {
        val allowedCategories = categoriesToReplace?.takeIf { it.isNotEmpty() }
        val batch = ArrayList<SeriesStream>(BATCH_SIZE)
        var processed = 0
        JsonReader(StringReader(jsonData)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                val series: SeriesStream = try {
                    gson.fromJson(reader, SeriesStream::class.java)
                } catch (e: Exception) {
                    skipValue(reader)
                    null
                } ?: continue
                val categoryId = series.categoryIdOrDefault
                if (allowedCategories != null && categoryId !in allowedCategories) {
                    continue
                }
                if (processed < 3) {
                    processed++
                }
                batch.add(series)
                if (batch.size >= BATCH_SIZE) {
                    session.insertBatch(batch)
                    batch.clear()
                }
            }
            reader.endArray()
        }
        if (batch.isNotEmpty()) {
            session.insertBatch(batch)
            batch.clear()
        }
    }

    /**
     * Shared decode loop: T is reified so T::class.java can be resolved at each inlined call site.
     * It calls onItem for every decoded element and returns the number of elements that threw or
     * decoded to null.
     */
    private inline fun <reified T> streamJsonItems(
        jsonData: String,
        logPrefix: String,
        logErrors: Boolean,
        onItem: (T) -> Unit
    ): Int {
        var parseErrors = 0
        JsonReader(StringReader(jsonData)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                val item: T? = try {
                    gson.fromJson(reader, T::class.java)
                } catch (e: Exception) {
                    parseErrors += 1
                    skipValue(reader)
                    continue
                }
                if (item == null) {
                    parseErrors += 1
                    continue
                }
                onItem(item)
            }
            reader.endArray()
        }
        return parseErrors
    }

    /**
     * A reader left inside a failed array element is walked out to the end of that element, and a
     * whole element is skipped with nested objects and arrays, so the reader ends just after the
     * bad value; if that fails, one plain skipValue() is tried and any further error is dropped.
     */
    private fun skipValue(reader: JsonReader) {
        try {
            // Matches a path of the form $[12], meaning the reader is at the level of the
            // top-level array's elements.
            val elementPath = Regex("\\$\\[\\d+]")
            if (!reader.path.matches(elementPath)) {
                // Closes open objects and arrays, and skips other tokens, until the path is back
                // at element level.
                while (!reader.path.matches(elementPath)) {
                    when (reader.peek()) {
                        JsonToken.END_OBJECT -> reader.endObject()
                        JsonToken.END_ARRAY -> reader.endArray()
                        else -> reader.skipValue()
                    }
                }
                return
            }
            // Reached when the reader was already at element level, so the failing value is
            // consumed whole, including nested objects and arrays.
            when (reader.peek()) {
                JsonToken.BEGIN_OBJECT -> {
                    reader.beginObject()
                    while (reader.hasNext()) reader.skipValue()
                    reader.endObject()
                }
                JsonToken.BEGIN_ARRAY -> {
                    reader.beginArray()
                    while (reader.hasNext()) reader.skipValue()
                    reader.endArray()
                }
                else -> reader.skipValue()
            }
        } catch (ignored: Exception) {
            try {
                reader.skipValue()
            } catch (ignoredToken: Exception) {
                // Ignore token recovery failure
            }
        }
    }

    /**
     * Appends a slash when the base lacks one, so a base ending in "/tv" becomes
     * "/tv/player_api.php?..."; username and password go into the query exactly as given, without
     * URL encoding.
     */
    private fun buildPlayerApiUrl(
        serverUrl: String,
        username: String,
        password: String,
        action: String
    ): String {
        val base = if (serverUrl.endsWith("/")) serverUrl else "$serverUrl/"
        return "${base}player_api.php?username=$username&password=$password&action=$action"
    }

    /**
     * Any parse error or a JSON null gives an empty list, so a caller cannot tell a bad reply from
     * a server with no categories.
     */
    private fun parseCategories(json: String): List<Category> {
        return try {
            val listType = object : TypeToken<List<Category>>() {}.type
            gson.fromJson<List<Category>>(json, listType) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Builds the whole list in memory, unlike the streaming insert passes. Null elements are
     * dropped, and elements that fail to decode are skipped without being counted.
     */
    private fun parseVodStreams(jsonData: String): List<VodStream> {
        val streams = mutableListOf<VodStream>()
        JsonReader(StringReader(jsonData)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                try {
                    val stream: VodStream? = gson.fromJson(reader, VodStream::class.java)
                    if (stream != null) {
                        streams.add(stream)
                    }
                } catch (ignored: Exception) {
                    skipValue(reader)
                }
            }
            reader.endArray()
        }
        return streams
    }

    /**
     * Both parts are lower-cased with Locale.ROOT, so ("User1", "VOD", "etag") gives
     * "user1|vod|etag" and differences in letter case share one cache entry.
     */
    private fun cacheKey(username: String, type: String, suffix: String): String {
        return "${username.lowercase(Locale.ROOT)}|${type.lowercase(Locale.ROOT)}|$suffix"
    }

    /**
     * The DatabaseHelper is the shared instance that other services still use, so it stays open.
     */
    fun close() {}

    /**
     * These external functions are implemented in native code through JNI; a call throws
     * UnsatisfiedLinkError if no native implementation is registered by then.
     */
    private external fun nativeBuildStreamsUrl(serverUrl: String, username: String, password: String, type: String): String
    private external fun nativeBuildCategoryUrl(serverUrl: String, username: String, password: String, type: String): String
    private external fun nativeBuildVodCategoryUrl(serverUrl: String, username: String, password: String, categoryId: String): String

}
