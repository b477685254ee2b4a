package com.fenriren.zyon.database

import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.fenriren.zyon.models.Category
import com.fenriren.zyon.models.KidsContentItem
import com.fenriren.zyon.models.KidsContentPage
import com.fenriren.zyon.models.KidsContentType
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.Playlist
import com.fenriren.zyon.models.PlaylistStatus
import com.fenriren.zyon.models.PlaylistType
import com.fenriren.zyon.models.Portal
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesEpisode
import com.fenriren.zyon.models.SeriesSeason
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodProgress
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.CacheManager
import com.fenriren.zyon.utils.VodSyncLogger
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so getInstance is the only way to obtain a helper; it passes the
 * application context and opens the database once so that an unreadable file is found at startup
 * rather than on the first query. Write-ahead logging is requested both in openWithRetry and in
 * onConfigure.
 */
class DatabaseHelper private constructor(private val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    /**
     * Becomes true once populateVodGenres has finished a pass, whether that pass filled rows,
     * found nothing to do or threw. The same object is the lock for that pass, so callers arriving
     * after it return at the first check without taking the lock.
     */
    private val initialized = AtomicBoolean(false)

    // The database handed to onUpgrade, used by sessions opened while the upgrade is running.
    private var upgradeDb: SQLiteDatabase? = null

    /**
     * Wraps plain text as a JSON string element, so the text 12 becomes an element that serializes
     * as "12" with quotes; a null receiver gives null instead of an element. The series and movie
     * mappers use it for category ids that arrive as plain text.
     */
    private fun String?.toJsonElement(): JsonElement? = if (this != null) JsonPrimitive(this) else null

    // Fills in missing vod_items genres from the VOD lists cached in saved_content; runs only once.
    private fun populateVodGenres() {
        // Unlocked fast path: after the first finished pass every later caller, such as each
        // queryContentPage call, returns here at once.
        if (initialized.get()) {
            return
        }
        // Second check under the lock: a thread that waited while another thread ran the pass sees
        // the flag that thread set and returns without scanning again.
        synchronized(initialized) {
            if (initialized.get()) {
                return
            }
            try {
                try {
                    // Opening the database sits inside the try, so a failure to open is logged and
                    // still ends the one-time pass.
                    val db = writableDatabase
                    // A cheap count decides whether any work is needed; when no vod_items row
                    // lacks a genre, the saved_content scan below is skipped entirely.
                    val rowsMissing = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM vod_items WHERE genre IS NULL OR genre = ''", null)
                    if (rowsMissing > 0) {
                        // Reads the cached movie lists of every user at once; each json_data value
                        // is expected to be a JSON array that Gson can map to VodStream objects.
                        val cursor = db.query(COLUMN_SAVED_CONTENT, arrayOf<String?>(USERNAME_COLUMN, COLUMN_JSON_DATA), "type = ?", arrayOf<String?>("vod"), null, null, null)
                        cursor.use {
                            // The TypeToken is built once per pass and reused for every row of the
                            // cursor.
                            val listType = object : TypeToken<List<VodStream>>() {}.type
                            while (cursor.moveToNext()) {
                                // Rows with a null username or a null payload are skipped, so one
                                // incomplete row does not stop the rest of the pass.
                                val username = cursor.getString(cursor.getColumnIndexOrThrow(USERNAME_COLUMN)) ?: continue
                                val jsonPayload = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_DATA)) ?: continue
                                // A payload that Gson cannot read as a list becomes null and only
                                // that row is skipped; the other rows are still used.
                                val streams = try {
                                    JSON.fromJson<List<VodStream>>(jsonPayload, listType)
                                } catch (ex: Exception) {
                                    null
                                }
                                if (streams == null) {
                                    continue
                                }
                                for (stream in streams) {
                                    // Prefers the raw genre element, serialized as JSON text;
                                    // otherwise a trimmed, non-empty genre string is wrapped as a
                                    // JSON string, so " Drama " is stored as "Drama" with quotes,
                                    // the same form the bulk writers store. Streams with neither
                                    // form are skipped.
                                    val genreValue = stream.genreElement?.let { elementToString(it) }
                                        ?: stream.genre?.trim()?.takeIf { it.isNotEmpty() }?.let { JsonPrimitive(it).toString() }
                                    if (genreValue == null) {
                                        continue
                                    }
                                    val values = ContentValues().apply { put("genre", genreValue) }
                                    try {
                                        // The WHERE repeats the empty-genre test, so a genre
                                        // already filled in by an earlier list in this pass or by
                                        // a newer sync is never overwritten. The stream id is
                                        // compared as text, matching how the writers store
                                        // stream_id.
                                        db.update("vod_items", values, "username = ? AND stream_id = ? AND (genre IS NULL OR genre = '')", arrayOf<String?>(username, stream.streamId.toString()))
                                    } catch (ex: Exception) {
                                        // A row that fails to update keeps its empty genre.
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Any failure outside the per-row guards ends the pass here with a log line;
                    // the finally below still marks the pass as done.
                    Log.e(TAG, "Erro ao preencher gêneros de VOD: ${ex.message}")
                }
            } finally {
                // Set in finally, so a pass that failed is not attempted again by this helper
                // instance.
                initialized.set(true)
            }
        }
    }

    /**
     * Called from onCreate and from the version 15 upgrade step. Every statement uses IF NOT
     * EXISTS, so running it over a schema that already has these tables and indexes leaves them
     * unchanged.
     */
    private fun createSeriesEpisodeTables(db: SQLiteDatabase) {
        // The statements passed to SqlStatementRunner.executeAll are the episode table and three
        // single-column indexes. The UNIQUE key on username, series_id and episode_id is what lets
        // the INSERT OR REPLACE in saveSeriesEpisodes overwrite a row instead of adding a second
        // one.
        SqlStatementRunner.executeAll(db, "CREATE TABLE IF NOT EXISTS series_episode_items (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    username TEXT NOT NULL,\n    series_id TEXT NOT NULL,\n    episode_id TEXT NOT NULL,\n    season_number INTEGER NOT NULL,\n    episode_number INTEGER NOT NULL,\n    episode_code TEXT,\n    title TEXT,\n    container_extension TEXT,\n    duration TEXT,\n    duration_secs INTEGER,\n    release_date TEXT,\n    still_path TEXT,\n    cover_big TEXT,\n    rating TEXT,\n    plot TEXT,\n    overview TEXT,\n    tmdb_id TEXT,\n    added TEXT,\n    custom_sid TEXT,\n    direct_source TEXT,\n    last_updated INTEGER NOT NULL,\n    content_hash TEXT,\n    UNIQUE(username, series_id, episode_id)\n)", "CREATE INDEX IF NOT EXISTS idx_series_episode_username ON series_episode_items (username)", "CREATE INDEX IF NOT EXISTS idx_series_episode_series ON series_episode_items (series_id)", "CREATE INDEX IF NOT EXISTS idx_series_episode_season ON series_episode_items (season_number)")
        // Composite indexes that match the filters loadSeriesEpisodes builds: user plus series,
        // and user, series and season number.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_episode_user_series ON series_episode_items (username, series_id)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_episode_user_season ON series_episode_items (username, series_id, season_number)")
        // The season rows that saveSeriesSeasons writes.
        db.execSQL("CREATE TABLE IF NOT EXISTS series_season_items (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT NOT NULL, series_id TEXT NOT NULL, season_number INTEGER NOT NULL, episode_id INTEGER, name TEXT, episode_count INTEGER, air_date TEXT, cover TEXT, cover_big TEXT, overview TEXT, vote_average REAL, duration TEXT, duration_secs INTEGER, still_path TEXT, custom_sid TEXT, last_updated INTEGER NOT NULL, UNIQUE(username, series_id, season_number))")
    }

    /**
     * Because the function is inline and the message is a lambda, the text is only built in
     * debuggable builds; release builds skip both the string work and the log call.
     */
    private inline fun seriesRefreshLogD(tag: String, message: () -> String) {
        if (isDebuggable()) Log.d(tag, message())
    }

    /**
     * Errors are logged in every build type; the lambda form only mirrors the debug helper so call
     * sites look alike.
     */
    private inline fun seriesRefreshLogE(tag: String, message: () -> String) {
        Log.e(tag, message())
    }

    private fun buildCacheKey(username: String, serverUrl: String): String {
        val safeUser = username.trim().lowercase()
        val safeUrl = this.normalizeServerUrl(serverUrl).lowercase()
        return "${safeUser}|${safeUrl}"
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's ApplicationInfo; a null applicationInfo counts as flags
     * 0, which means not debuggable.
     */
    private fun isDebuggable(): Boolean =
        ((context.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Logs the list size and at most limit entries, 5 by default, each formatted by
     * describeVodForDisplay; an empty list logs nothing at all.
     */
    private fun logVodPreview(prefix: String, vods: List<VodStream>, limit: Int = 5) {
        if (vods.isEmpty()) return
        val preview = vods.take(limit).joinToString("; ", transform = ::describeVodForDisplay)
        VodSyncLogger.debug(context, "DatabaseHelper", "$prefix - total=${vods.size}, preview=$preview")
    }

    /**
     * Turns genre words into category ids by substring match on the saved category names,
     * case-folded with the default locale: the token "kid" matches categories named "Kids" and
     * "Kids Movies" and returns both ids. No saved list, or a list Gson cannot read, gives an
     * empty result.
     */
    private fun matchCategoryIds(username: String, type: String, tokens: List<String>): List<String> {
        if (tokens.isEmpty()) return emptyList()
        val json = loadSavedCategories(username, type) ?: return emptyList()

        return try {
            // Gson can return null for an empty payload; that is treated as an empty category
            // list.
            val categories: List<Category> = JSON.fromJson(json, object : TypeToken<List<Category>>() {}.type) ?: emptyList()
            val normalizedTokens = tokens.map { it.lowercase(Locale.getDefault()) }
            categories.mapNotNull { category ->
                val name = category.categoryName.lowercase(Locale.getDefault())
                // A category is kept when any token occurs anywhere in its name, so short tokens
                // can match many categories.
                if (normalizedTokens.any { name.contains(it) }) {
                    category.categoryId
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Pads to at least two digits: season 1 and episode 5 give S01E05, while season 123 gives
     * S123E05, because %02d is a minimum width, not a fixed one.
     */
    private fun formatEpisodeCode(season: Int, episode: Int): String =
        String.format(Locale.US, "S%02dE%02d", season, episode)

    // Checks the single category column first, then the JSON list of category ids.
    private fun cursorHasCategory(cursor: android.database.Cursor, categoryId: String): Boolean {
        // The cursor must include both category_id and category_ids_json, or getColumnIndexOrThrow
        // throws. This is an exact text comparison; a NULL column never equals the id.
        val legacy = cursor.getString(cursor.getColumnIndexOrThrow("category_id")) == categoryId
        if (legacy) return true
        // No JSON list in the row means the single column was the only chance to match.
        val json = cursor.getString(cursor.getColumnIndexOrThrow("category_ids_json")) ?: return false
        return try {
            val element = JsonParser.parseString(json)
            when {
                // In a list, an entry matches when it is the same string, or a number whose whole
                // part equals the id, so 7 and 7.0 both match "7". Objects, nested arrays and JSON
                // null never match.
                element.isJsonArray -> element.asJsonArray.any { entry ->
                    entry.isJsonPrimitive && entry.asJsonPrimitive.let { primitive ->
                        val value = when {
                            primitive.isString -> primitive.asString
                            primitive.isNumber -> primitive.asNumber.toLong().toString()
                            else -> null
                        }
                        value == categoryId
                    }
                }
                // A bare primitive, such as the text "7" or the number 7, is compared the same way
                // as a list entry.
                element.isJsonPrimitive -> element.asJsonPrimitive.let { primitive ->
                    val value = when {
                        primitive.isString -> primitive.asString
                        primitive.isNumber -> primitive.asNumber.toLong().toString()
                        else -> null
                    }
                    value == categoryId
                }
                else -> json.contains("\"$categoryId\"")
            }
        } catch (e: Exception) {
            // Text that does not parse as JSON falls back to a quoted-substring test or to a
            // whole-value comparison, so raw text 7 without quotes still matches the id 7.
            json.contains("\"$categoryId\"") || json.trim() == categoryId
        }
    }

    /**
     * Called by the version 13 upgrade step: reads the series lists that earlier versions cached
     * as JSON in saved_content and writes them into series_items, through one SeriesBulkSession
     * per user.
     */
    private fun cacheSavedSeries(db: SQLiteDatabase) {
        val cursor = try {
            db.query(
                "saved_content",
                arrayOf(
                    COLUMN_USERNAME_2,
                    "category_id",
                    COLUMN_JSON_DATA
                ),
                "$COLUMN_TYPE_2 = ?",
                arrayOf("series"),
                null,
                null,
                null
            )
        } catch (e: Exception) {
            // If saved_content cannot be queried, the copy is skipped and the upgrade carries on
            // with its later steps.
            return
        }

        try {
            // Groups the parsed series by username so that each user's rows go through a single
            // session.
            val savedSeries = mutableMapOf<String, MutableList<SeriesStream>>()

            cursor.use { cursor ->
                while (cursor.moveToNext()) {
                    val savedUsername = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USERNAME_2)) ?: continue
                    // The row-level category stands in for series that carry none; a NULL column
                    // becomes "0", the same placeholder id the bulk sessions store.
                    val fallbackCategoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id")) ?: "0"
                    val json = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_DATA)) ?: continue
                    // A payload that cannot be parsed contributes nothing, instead of aborting the
                    // copy for every user.
                    val series: List<SeriesStream> = try {
                        JSON.fromJson(json, object : TypeToken<List<SeriesStream>>() {}.type) ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                    if (series.isNotEmpty()) {
                        savedSeries.getOrPut(savedUsername) { mutableListOf() }
                            .addAll(series.map { item ->
                                // Series without their own category take the row's category
                                if (item.categoryId.isNullOrBlank()) {
                                    item.copy(categoryIdsElement = JsonPrimitive(fallbackCategoryId))
                                } else {
                                    item
                                }
                            })
                    }
                }
            }

            // Must be set before the session is built, because the session reads upgradeDb in its
            // constructor rather than calling writableDatabase, which cannot be reopened while
            // onUpgrade runs.
            upgradeDb = db
            for ((savedUsername, items) in savedSeries) {
                if (items.isEmpty()) continue
                // A session with categoriesToReplace null first deletes every series_items row of
                // that user; use then closes it, committing, or rolling back if insertBatch threw.
                // The session's transaction nests inside the upgrade's own transaction.
                createSeriesSyncRequest(savedUsername).use { session ->
                    session.insertBatch(items)
                }
            }
        } catch (e: Exception) {
        } finally {
            // Cleared in finally, so any session created after the upgrade goes back to
            // writableDatabase.
            upgradeDb = null
        }
    }

    /**
     * Reads one saved login by primary key; deleteSavedAuth calls it before deleting, to learn the
     * username and portal id while the row still exists. A missing message, status or expiry reads
     * back as "", "active" and "N/A".
     */
    private fun findAuthById(authId: Long): SavedAuth? {
        val db = readableDatabase
        db.query(
            "saved_auths",
            null,
            "$COLUMN_ID = ?",
            arrayOf(authId.toString()),
            null,
            null,
            null
        ).use { cursor ->
            return if (cursor.moveToFirst()) {
                SavedAuth(
                    id = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                    username = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USERNAME)),
                    password = cursor.getString(cursor.getColumnIndexOrThrow("password")),
                    serverUrl = cursor.getString(cursor.getColumnIndexOrThrow("server_url")),
                    message = cursor.getString(cursor.getColumnIndexOrThrow("message")) ?: "",
                    status = cursor.getString(cursor.getColumnIndexOrThrow("status")) ?: "active",
                    expDate = cursor.getString(cursor.getColumnIndexOrThrow("exp_date")) ?: "N/A",
                    isLastSelected = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_LAST_SELECTED)) == 1,
                    createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at")),
                    portalId = cursor.getString(cursor.getColumnIndexOrThrow("portal_id"))
                )
            } else null
        }
    }

    /**
     * Same mapping and defaults as findAuthById; when several rows share a portal id, only the
     * first row the cursor returns is used.
     */
    private fun findAuthByPortalId(portalId: String): SavedAuth? {
        val db = readableDatabase
        db.query(
            "saved_auths",
            null,
            "portal_id = ?",
            arrayOf(portalId),
            null,
            null,
            null
        ).use { cursor ->
            return if (cursor.moveToFirst()) {
                SavedAuth(
                    id = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                    username = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USERNAME)),
                    password = cursor.getString(cursor.getColumnIndexOrThrow("password")),
                    serverUrl = cursor.getString(cursor.getColumnIndexOrThrow("server_url")),
                    message = cursor.getString(cursor.getColumnIndexOrThrow("message")) ?: "",
                    status = cursor.getString(cursor.getColumnIndexOrThrow("status")) ?: "active",
                    expDate = cursor.getString(cursor.getColumnIndexOrThrow("exp_date")) ?: "N/A",
                    isLastSelected = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_IS_LAST_SELECTED)) == 1,
                    createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at")),
                    portalId = cursor.getString(cursor.getColumnIndexOrThrow("portal_id"))
                )
            } else null
        }
    }

    private fun normalizeServerUrl(serverUrl: String): String =
        serverUrl.trim().removeSuffix("/")

    /**
     * Exact, case-sensitive match on the username and the normalized URL. Unlike findAuthById, a
     * missing status or expiry reads back as an empty string here.
     */
    fun findSavedAuth(username: String, serverUrl: String): SavedAuth? {
        val normalizedUrl = normalizeServerUrl(serverUrl)
        val cursor = readableDatabase.query(
            TABLE_SAVED_AUTHS,
            null,
            "$COLUMN_USERNAME = ? AND $COLUMN_SERVER_URL = ?",
            arrayOf(username, normalizedUrl),
            null,
            null,
            null
        )
        cursor.use {
            if (it.moveToFirst()) {
                return SavedAuth(
                    id = it.getLong(it.getColumnIndexOrThrow(COLUMN_ID)),
                    username = it.getString(it.getColumnIndexOrThrow(COLUMN_USERNAME)),
                    password = it.getString(it.getColumnIndexOrThrow(COLUMN_PASSWORD)),
                    serverUrl = it.getString(it.getColumnIndexOrThrow(COLUMN_SERVER_URL)),
                    message = it.getString(it.getColumnIndexOrThrow(COLUMN_MESSAGE)) ?: "",
                    status = it.getString(it.getColumnIndexOrThrow(COLUMN_STATUS)) ?: "",
                    expDate = it.getString(it.getColumnIndexOrThrow(COLUMN_EXP_DATE)) ?: "",
                    isLastSelected = it.getInt(it.getColumnIndexOrThrow(COLUMN_IS_LAST_SELECTED)) == 1,
                    createdAt = it.getLong(it.getColumnIndexOrThrow(COLUMN_CREATED_AT)),
                    portalId = it.getString(it.getColumnIndexOrThrow(COLUMN_PORTAL_ID))
                )
            }
        }
        return null
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Xtream cache helpers
    // ──────────────────────────────────────────────────────────────────────────

    /**
     * Extracts the first category id from a raw category_id value,
     * which may be a JSON string, a JSON array or plain text.
     */
    private fun parseFirstCategoryId(raw: String?): String? {
        // Examples: ["12","4"] gives 12, "12" gives 12, a bare 12 parses as a number, skips both
        // string branches and reaches the plain-text return as 12, and a blank or null input gives
        // null.
        raw?.trim()?.takeIf { it.isNotEmpty() }?.let { trimmed ->
            try {
                val element = JsonParser.parseString(trimmed)
                if (element.isJsonArray) {
                    val array = element.asJsonArray
                    val first = array.firstOrNull()
                    if (first != null && first.isJsonPrimitive && first.asJsonPrimitive.isString) {
                        // This return leaves parseFirstCategoryId itself, because let is inline; a
                        // first element that is blank, a number or not a primitive falls through
                        // to the plain-text return.
                        first.asJsonPrimitive.asString?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
                    }
                } else if (element.isJsonPrimitive) {
                    val primitive = element.asJsonPrimitive
                    if (primitive.isString) {
                        primitive.asString?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
                    }
                }
            } catch (_: Exception) {
                // fall through to plain-text handling
            }
            // Plain-text path: only surrounding double quotes are removed, so numbers and
            // unparseable values come back as their trimmed text.
            return trimmed.trim('"')
        }
        return null
    }

    /**
     * Category list text for a live_items row: the raw element's JSON when present, else Gson's
     * encoding of a non-empty categoryIds list, else "[]", so this column is never NULL for rows
     * written by LiveBulkSession.
     */
    private fun categoryIdsJson(stream: LiveStream): String {
        return elementToString(stream.categoryIdsElement)
            ?: stream.categoryIds?.takeIf { it.isNotEmpty() }?.let { JSON.toJson(it) }
            ?: "[]"
    }

    /**
     * Rebuilds a LiveStream from a live_items row by parsing each stored JSON text back into an
     * element. The cursor must expose every listed column, which holds for SELECT * and for the
     * l.* of getLiveStreamsByCategory.
     */
    private fun liveStreamFromCursor(cursor: Cursor): LiveStream {
        fun cursorTextElement(columnName: String): JsonElement? {
            // Blank columns become null elements; text that is not valid JSON is handled by
            // parseJson.
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName)).parseJson()
        }

        return LiveStream(
            numElement = cursorTextElement(COLUMN_CHANNEL_NUM),
            streamIdElement = cursorTextElement(COLUMN_STREAM_ID),
            nameElement = cursorTextElement(COLUMN_NAME),
            streamTypeElement = cursorTextElement(COLUMN_STREAM_TYPE),
            streamIconElement = cursorTextElement(COLUMN_STREAM_ICON),
            epgChannelIdElement = cursorTextElement(COLUMN_EPG_CHANNEL_ID),
            addedElement = cursorTextElement(COLUMN_ADDED),
            customSidElement = cursorTextElement(COLUMN_CUSTOM_SID),
            tvArchiveElement = cursorTextElement(COLUMN_TV_ARCHIVE),
            directSourceElement = cursorTextElement(COLUMN_DIRECT_SOURCE),
            tvArchiveDurationElement = cursorTextElement(COLUMN_TV_ARCHIVE_DURATION),
            categoryIdElement = cursorTextElement(COLUMN_CATEGORY_ID),
            categoryIdsElement = cursorTextElement(COLUMN_CATEGORY_IDS_JSON),
            thumbnailElement = cursorTextElement(COLUMN_THUMBNAIL)
        )
    }

    /**
     * Loose SQL filter for one category: the single column equals the id, or the JSON list text
     * contains it in quotes. For 5 the pattern is %"5"%, which does not match "15" or "50". The OR
     * is unparenthesized, so callers wrap it before adding the username test, and
     * countSeriesInCategory and getSeriesByCategory recheck each row with cursorHasCategory.
     */
    private fun categoryWhereArgs(categoryId: String): Pair<String, Array<String>> =
        "$COLUMN_CATEGORY_ID = ? OR $COLUMN_CATEGORY_IDS_JSON LIKE ?" to
            arrayOf(categoryId, "%\"$categoryId\"%")

    /**
     * Maps one series_episode_items row. A series_id that is not numeric becomes 0, a blank
     * episode code is rebuilt from the season and episode numbers, and a NULL title falls back to
     * that code, so season 2 episode 7 without a title shows as S02E07.
     */
    private fun seriesEpisodeFromCursor(cursor: Cursor): SeriesEpisode {
        val seriesId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERIES_ID)).toLongOrNull() ?: 0L
        val seasonNumber = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SEASON_NUMBER))
        val episodeNumber = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EPISODE_NUMBER))
        val episodeCode = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EPISODE_CODE))
            ?.takeIf { it.isNotBlank() }
            ?: formatEpisodeCode(seasonNumber, episodeNumber)
        val durationSecondsIndex = cursor.getColumnIndexOrThrow(COLUMN_DURATION_SECS)
        // Checked with isNull because getInt reads a NULL as 0 on SQLite cursors, which would make
        // an unknown duration look like a zero-second one.
        val durationSeconds = if (cursor.isNull(durationSecondsIndex)) {
            null
        } else {
            cursor.getInt(durationSecondsIndex)
        }
        // tmdb_id is stored as text by saveSeriesEpisodes; text that is not a number becomes null.
        val tmdbId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TMDB_ID))?.toLongOrNull()
        val lastUpdatedIndex = cursor.getColumnIndexOrThrow(COLUMN_LAST_UPDATED)
        // A NULL last_updated reads as 0, which saveSeriesEpisodes replaces with the current time
        // when the row is next written.
        val lastUpdated = if (cursor.isNull(lastUpdatedIndex)) 0L else cursor.getLong(lastUpdatedIndex)

        return SeriesEpisode(
            episodeId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EPISODE_ID)),
            seriesId = seriesId,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            episodeCode = episodeCode,
            title = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE))
                ?: episodeCode,
            containerExtension = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CONTAINER_EXTENSION)),
            duration = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DURATION)),
            durationSecs = durationSeconds,
            releaseDate = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RELEASE_DATE)),
            stillPath = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_STILL_PATH)),
            coverBig = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_COVER_BIG)),
            rating = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_RATING)),
            plot = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PLOT)),
            overview = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_OVERVIEW)),
            tmdbId = tmdbId,
            added = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ADDED)),
            customSid = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CUSTOM_SID)),
            directSource = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DIRECT_SOURCE)),
            lastUpdated = lastUpdated
        )
    }

    /**
     * Maps a series_items row back to a SeriesStream. When categoryIdOverride is given it replaces
     * the stored category_id, so a series listed under several categories reports the category
     * that is being browsed.
     */
    private fun seriesStreamFromCursor(cursor: Cursor, categoryIdOverride: String?): SeriesStream {
        fun cursorTextElement(columnName: String): JsonElement? {
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName)).parseJson()
        }

        return SeriesStream(
            numElement = cursorTextElement(COLUMN_NUM),
            seriesIdElement = cursorTextElement(COLUMN_SERIES_ID),
            nameElement = cursorTextElement(COLUMN_NAME),
            titleElement = cursorTextElement(COLUMN_TITLE),
            yearElement = cursorTextElement(COLUMN_YEAR),
            streamTypeElement = cursorTextElement(COLUMN_STREAM_TYPE),
            coverElement = cursorTextElement(COLUMN_COVER),
            plotElement = cursorTextElement(COLUMN_PLOT),
            castElement = cursorTextElement(COLUMN_CAST),
            directorElement = cursorTextElement(COLUMN_DIRECTOR),
            genreElement = cursorTextElement(COLUMN_GENRE),
            releaseDateElement = cursorTextElement(COLUMN_RELEASE_DATE),
            releaseDateAltElement = cursorTextElement(COLUMN_RELEASE_DATE_ALT),
            lastModifiedElement = cursorTextElement(COLUMN_LAST_MODIFIED),
            ratingElement = cursorTextElement(COLUMN_RATING),
            rating5BasedElement = cursorTextElement(COLUMN_RATING_5BASED),
            backdropElement = cursorTextElement(COLUMN_BACKDROP_PATH_JSON),
            youtubeTrailerElement = cursorTextElement(COLUMN_YOUTUBE_TRAILER),
            episodeRunTimeElement = cursorTextElement(COLUMN_EPISODE_RUN_TIME),
            categoryIdElement = categoryIdOverride?.toJsonElement()
                ?: cursorTextElement(COLUMN_CATEGORY_ID),
            categoryIdsElement = cursorTextElement(COLUMN_CATEGORY_IDS_JSON)
        )
    }

    private fun vodStreamFromCursor(cursor: Cursor, categoryIdOverride: String?): VodStream {
        // The override is plain text and is wrapped as a JSON string. Without an override the raw
        // category_id column is wrapped as-is, not parsed, because the movie writers store
        // category_id as plain text rather than JSON.
        val categoryId = categoryIdOverride ?: cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CATEGORY_ID))
        fun cursorTextElement(columnName: String): JsonElement? {
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName)).parseJson()
        }

        // the name column also serves as the title
        val name = cursorTextElement(COLUMN_NAME)

        // Every other movie field is parsed back from its stored JSON text, so numbers come back
        // as number elements and quoted text as string elements.
        return VodStream(
            numElement = cursorTextElement(COLUMN_NUM),
            streamIdElement = cursorTextElement(COLUMN_STREAM_ID),
            nameElement = name,
            titleElement = name,
            yearElement = cursorTextElement(COLUMN_YEAR),
            streamTypeElement = cursorTextElement(COLUMN_STREAM_TYPE),
            streamIconElement = cursorTextElement(COLUMN_STREAM_ICON),
            ratingElement = cursorTextElement(COLUMN_RATING),
            rating5BasedElement = cursorTextElement(COLUMN_RATING_5BASED),
            addedElement = cursorTextElement(COLUMN_ADDED),
            genreElement = cursorTextElement(COLUMN_GENRE),
            categoryIdElement = categoryId?.toJsonElement(),
            containerExtensionElement = cursorTextElement(COLUMN_CONTAINER_EXTENSION),
            customSidElement = cursorTextElement(COLUMN_CUSTOM_SID),
            directSourceElement = cursorTextElement(COLUMN_DIRECT_SOURCE)
        )
    }

    /**
     * JSON text of an element: the string Drama is stored as "Drama" with its quotes, the number
     * 2020 as 2020. That quoting is why the SQL sorts strip quotes with REPLACE before CAST, and
     * why the readers re-parse columns with parseJson.
     */
    private fun elementToString(element: JsonElement?): String? {
        if (element == null) return null
        return element.toString()
    }

    /**
     * Blank or null input gives null; text that the JsonParser.f call rejects is wrapped in JsonPrimitive instead
     * of failing.
     */
    private fun String?.parseJson(): JsonElement? {
        if (this.isNullOrBlank()) return null
        return try {
            // Quoted text yields a string element again, so a stored "Drama" comes back as the
            // string Drama; bare numeric text comes back as a number element.
            JsonParser.parseString(this.trim())
        } catch (e: Exception) {
            JsonPrimitive(this.trim())
        }
    }

    /**
     * A failed query is reported as 0, the same as a user with no series.
     */
    fun countSeriesItems(username: String): Int {
        val dbClass = readableDatabase
        try {
            val sql = "SELECT COUNT(*) FROM series_items WHERE username = ?"
            dbClass.rawQuery(sql, arrayOf(username)).use { cursor ->
                if (cursor.moveToFirst()) return cursor.getInt(0)
            }
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * A failed query is reported as 0, the same as a user with no movies.
     */
    fun countVodItems(username: String): Int {
        val dbClass = readableDatabase
        try {
            val sql = "SELECT COUNT(*) FROM vod_items WHERE username = ?"
            dbClass.rawQuery(sql, arrayOf(username)).use { cursor ->
                if (cursor.moveToFirst()) return cursor.getInt(0)
            }
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * Rewrites the stored fields of one login by id. is_last_selected and created_at are left
     * untouched, and a null portalId keeps the stored portal id rather than clearing it. Returns
     * false when no row has that id.
     */
    fun updateSavedAuth(
        authId: Long,
        username: String,
        password: String,
        serverUrl: String,
        message: String,
        status: String,
        expDate: String,
        portalId: String? = null
    ): Boolean {
        val db = writableDatabase
        // Stored in the same slash-trimmed form the lookups use, so findSavedAuth keeps finding
        // the row after an update.
        val normalizedServerUrl = normalizeServerUrl(serverUrl)

        val values = ContentValues().apply {
            put("username", username)
            put("password", password)
            put("server_url", normalizedServerUrl)
            put("message", message)
            put("status", status)
            put("exp_date", expDate)
            if (portalId != null) {
                put("portal_id", portalId)
            }
        }

        val updated = db.update(
            SAVED_AUTHS_TABLE, values,
            "id = ?", arrayOf(authId.toString())
        )
        return updated > 0
    }

    /**
     * Counts mapping rows for one category, each channel once per category it belongs to; a failed
     * query gives 0.
     */
    fun countLiveItemCategories(username: String, categoryId: String): Int {
        val database = readableDatabase
        try {
            val sql = "SELECT COUNT(*) FROM live_item_categories WHERE username = ? AND category_id = ?"
            database.rawQuery(sql, arrayOf(username, categoryId)).use { cursor ->
                if (cursor.moveToFirst()) return cursor.getInt(0)
            }
        } catch (e: Exception) {

        }
        return 0
    }

    /**
     * last_modified holds JSON text such as "1234"; REPLACE drops the quotes so CAST yields an
     * integer comparable with the seconds argument. Non-numeric text casts to 0 and counts only
     * when the argument is 0 or less; a NULL column never counts.
     */
    fun countSeriesModifiedSince(username: String, sinceTimestampSeconds: Long): Int {
        val db = readableDatabase
        val sql = """
            SELECT COUNT(*) FROM series_items
            WHERE username = ?
            AND CAST(REPLACE($LAST_MODIFIED_COLUMN, '"', '') AS INTEGER) >= ?
        """.trimIndent()

        try {
            val cursor = db.rawQuery(sql, arrayOf(username, sinceTimestampSeconds.toString()))

            cursor.use {
                if (it.moveToFirst()) return it.getInt(0)
            }
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * Applies a change set to category_counts in one transaction: removed ids are deleted, updated
     * ids are upserted through the UNIQUE(username, type, category_id) key. Categories in neither
     * collection keep their stored counts. An error rolls back the whole change set without
     * reporting it.
     */
    fun saveCategoryCounts(
        username: String,
        type: String,
        updatedCounts: Map<String, Int>,
        removedCategories: Collection<String>
    ) {
        // Nothing to apply, so no transaction is opened at all.
        if (updatedCounts.isEmpty() && removedCategories.isEmpty()) return
        val db = writableDatabase
        // One timestamp for every row written by this call.
        val now = System.currentTimeMillis()

        db.beginTransaction()
        try {
            if (removedCategories.isNotEmpty()) {
                // Builds the IN list, e.g. "?,?,?" for three removed ids; the argument list below
                // must follow the same order: username, type, then the ids.
                val placeholders = removedCategories.joinToString(",") { "?" }
                val args = mutableListOf<String>().apply {
                    add(username)
                    add(type)
                    addAll(removedCategories)
                }
                db.delete(
                    "category_counts",
                    "username = ? AND type = ? AND category_id IN ($placeholders)",

                    args.toTypedArray()
                )
            }

            for ((categoryId, count) in updatedCounts) {
                val values = ContentValues().apply {
                    put("username", username)
                    put("type", type)
                    put("category_id", categoryId)
                    put("item_count", count)
                    put("last_updated", now)
                }
                // CONFLICT_REPLACE deletes the old row and inserts a new one, so the row id
                // changes while the username, type and category triple stays a single row.
                db.insertWithOnConflict(
                    "category_counts",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
        } finally {
            db.endTransaction()
        }
    }

    /**
     * One page of a category, newest added value first, then num and stream_id as tie-breakers so
     * consecutive pages neither overlap nor skip rows. Only the single category_id column is
     * matched, and every result reports the requested category.
     */
    fun getVodStreamsPage(
        username: String,
        categoryId: String,
        limit: Int,
        offset: Int
    ): List<VodStream> {
        val db = readableDatabase
        val vodStreams = mutableListOf<VodStream>()

        try {
            // The limit argument is "offset,limit", which SQLite reads as offset first: offset 40
            // and limit 20 give "40,20", rows 41 to 60. A failed query returns the rows read so
            // far.
            val cursor = db.query(
                "vod_items",
                null,
                "username = ? AND category_id = ?",
                arrayOf(username, categoryId),
                null,
                null,
                "CAST(REPLACE($ADDED, '\"', '') AS INTEGER) DESC, num ASC, stream_id ASC",
                "$offset,$limit"
            )

            cursor.use {
                while (it.moveToNext()) {
                    vodStreams.add(vodStreamFromCursor(it, categoryId))
                }
            }
        } catch (e: Exception) {
        }

        return vodStreams
    }

    /**
     * Same quote-stripping cast as countSeriesModifiedSince, applied to the added column of
     * vod_items.
     */
    fun countVodAddedSince(username: String, sinceTimestampSeconds: Long): Int {
        val db = readableDatabase
        val sql = """
            SELECT COUNT(*) FROM vod_items
            WHERE username = ?
            AND CAST(REPLACE($ADDED, '"', '') AS INTEGER) >= ?
        """.trimIndent()

        try {
            val cursor = db.rawQuery(sql, arrayOf(username, sinceTimestampSeconds.toString()))

            cursor.use {
                if (it.moveToFirst()) return it.getInt(0)
            }
        } catch (e: Exception) {

        }
        return 0
    }

    /**
     * If several rows carry the flag, the newest created_at wins. saveAuth and setSelectedAuth
     * clear every flag before setting one, so normally only one row carries it.
     */
    fun getLastSelectedAuth(): SavedAuth? {
        val db = readableDatabase
        val cursor = db.query(
            SAVED_AUTHS_TABLE, null,
            "is_last_selected = ?", arrayOf("1"),
            null, null, "created_at DESC", "1"
        )

        cursor.use {
            if (it.moveToFirst()) {
                return SavedAuth(
                    id = it.getLong(it.getColumnIndexOrThrow("id")),
                    username = it.getString(it.getColumnIndexOrThrow("username")),
                    password = it.getString(it.getColumnIndexOrThrow("password")),
                    serverUrl = it.getString(it.getColumnIndexOrThrow("server_url")),
                    message = it.getString(it.getColumnIndexOrThrow("message")) ?: "",
                    status = it.getString(it.getColumnIndexOrThrow("status")) ?: "",
                    expDate = it.getString(it.getColumnIndexOrThrow("exp_date")) ?: "",
                    isLastSelected = it.getInt(it.getColumnIndexOrThrow("is_last_selected")) == 1,
                    createdAt = it.getLong(it.getColumnIndexOrThrow("created_at")),
                    portalId = it.getString(it.getColumnIndexOrThrow("portal_id"))
                )
            }
        }
        return null
    }

    /**
     * Writes name, credentials, type, status, selection and last sync by id; created_at keeps its
     * stored value. Type and status are stored as enum names, which loadSelectedPlaylist turns
     * back into enums with valueOf. Returns the number of rows changed, 0 for an unknown id.
     */
    fun updatePlaylist(playlist: Playlist): Int {
        val db = writableDatabase
        val values = ContentValues().apply {
            put(COLUMN_NAME, playlist.name)
            put(URL, playlist.url)
            put("username", playlist.username)
            put("password", playlist.password)
            put(
                TYPE_COLUMN,
                playlist.type.name
            )
            put(
                "status",
                playlist.status.name
            )
            put("is_selected", if (playlist.isDefault) 1 else 0)
            put("last_sync", playlist.lastSyncTime)
        }
        return db.update("saved_playlists", values, "id = ?", arrayOf(playlist.id.toString()))
    }

    /**
     * "all" in any letter case counts every series of the user. Otherwise candidates come from the
     * loose SQL filter and each is rechecked with cursorHasCategory, so the count is exact but
     * costs one cursor step per candidate row.
     */
    fun countSeriesInCategory(username: String, categoryId: String): Int {
        if (categoryId.equals("all", ignoreCase = true)) {
            return countSeriesItems(username)
        }

        val db = readableDatabase
        val categorySelection = categoryWhereArgs(categoryId)
        val selection = buildString {
            append("username = ? AND (")
            append(categorySelection.first)
            append(")")
        }

        // username first, then the two category arguments, matching the order of the placeholders
        // in the selection.
        val selectionArgs = mutableListOf<String>().apply {
            add(username)
            addAll(categorySelection.second)
        }.toTypedArray()

        return try {
            val cursor = db.query(
                "series_items",
                arrayOf("category_id", "category_ids_json"),
                selection, selectionArgs, null, null, null
            ) ?: return 0
            var count = 0
            cursor.use {
                while (it.moveToNext()) {
                    if (cursorHasCategory(it, categoryId)) {
                        count++
                    }
                }
            }
            count
        } catch (e: Exception) {
            0
        }
    }

    // Update episode details (overview, still_path)
    fun updateEpisodeDetails(username: String, episodeId: String, overview: String?, stillPath: String?) {
        // A null overview clears the stored overview, while a null stillPath keeps the old still
        // path; last_updated always moves to now. No matching row, or any error, changes nothing
        // and reports nothing.
        val db = writableDatabase
        val values = ContentValues().apply {
            overview?.let { put("overview", it) } ?: putNull("overview")
            stillPath?.let { put("still_path", it) }
            put("last_updated", System.currentTimeMillis())
        }
        try {
            db.update(
                "series_episode_items",
                values,
                "username = ? AND episode_id = ?",
                arrayOf(username, episodeId)
            )
        } catch (e: Exception) {
            // Silent fail
        }
    }

    /**
     * Exact match on the single category_id text only; an error gives 0.
     */
    fun countVodItemsByCategory(username: String, categoryId: String): Int {
        val db = readableDatabase
        var count = 0
        try {
            db.rawQuery(
                "SELECT COUNT(*) FROM vod_items WHERE username = ? AND category_id = ?",
                arrayOf(username, categoryId)
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0)
                }
            }
        } catch (e: Exception) {
        }
        return count
    }

    /**
     * Counts channels per category from the mapping table in one grouped query; categories without
     * channels are absent from the map rather than present with 0.
     */
    fun getLiveCategoryCounts(username: String): Map<String, Int> {
        val db = readableDatabase
        val counts = mutableMapOf<String, Int>()
        val sql = """
            SELECT category_id, COUNT(*)
            FROM live_item_categories
            WHERE username = ?
            GROUP BY category_id
        """.trimIndent()
        try {
            db.rawQuery(sql, arrayOf(username)).use { cursor ->
                while (cursor.moveToNext()) {
                    val categoryId = cursor.getString(0)
                    val count = cursor.getInt(1)
                    counts[categoryId] = count
                }
            }
        } catch (e: Exception) {
        }
        return counts
    }

    /**
     * Fetches the given movies in catalogue order, newest added first, not in the order of
     * streamIds; unknown ids are simply absent. Each id is bound as its own parameter.
     */
    fun getVodItemsByStreamIds(username: String, streamIds: Collection<String>): List<VodStream> {
        if (streamIds.isEmpty()) {
            return emptyList()
        }
        val db = readableDatabase
        val items = mutableListOf<VodStream>()
        val placeholders = streamIds.joinToString(",") { "?" }
        // The username must come first to line up with the first placeholder of the query.
        val args = arrayOf(username) + streamIds.toTypedArray()
        val sql = """
                SELECT * FROM vod_items
                WHERE username = ? AND stream_id IN ($placeholders)
                ORDER BY CAST(REPLACE(added, '\"', '') AS INTEGER) DESC, num ASC, stream_id ASC
            """
        try {
            db.rawQuery(sql.trimIndent(), args).use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(vodStreamFromCursor(cursor, null))
                }
            }
        } catch (e: Exception) {
        }
        return items
    }

    /**
     * A limit of 0 or less drops the LIMIT clause and returns the user's whole movie catalogue;
     * otherwise "offset,limit" as in getVodStreamsPage.
     */
    fun getVodItemsPage(username: String, limit: Int, offset: Int): List<VodStream> {
        val db = readableDatabase
        val items = mutableListOf<VodStream>()
        val sortOrder = "CAST(REPLACE(added, '\"', '') AS INTEGER) DESC, num ASC, stream_id ASC"
        val limitClause = if (limit > 0) "$offset,$limit" else null
        
        try {
            db.query(
                "vod_items",
                null,
                "username = ?",
                arrayOf(username),
                null,
                null,
                sortOrder,
                limitClause
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(vodStreamFromCursor(cursor, null))
                }
            }
        } catch (e: Exception) {
        }
        return items
    }

    /**
     * Reads the row before deleting it so its username and portal id are still known for
     * CacheManager.clearForCredentials; the cache is cleared only when a row was actually deleted.
     * Returns the number of rows deleted.
     */
    fun deleteSavedAuth(authId: Long): Int {
        val auth = findAuthById(authId)
        val count = writableDatabase.delete("saved_auths", "id = ?", arrayOf(authId.toString()))
        if (count > 0 && auth != null) {
            try {
                CacheManager.clearForCredentials(
                    context,
                    auth.username,
                    auth.portalId ?: ""
                )
            } catch (e: Exception) {
                // Silent fail
            }
        }
        return count
    }

    /**
     * Returns the number of rows deleted, 0 for an unknown id.
     */
    fun deleteSavedPlaylist(playlistId: Long): Int {
        return writableDatabase.delete("saved_playlists", "id = ?", arrayOf(playlistId.toString()))
    }

    /**
     * Joins through the mapping table, so a channel appears in every category it is mapped to.
     * Results are sorted by name ignoring ASCII case; a limit of 0 or less returns the whole
     * category.
     */
    fun getLiveStreamsByCategory(
        username: String,
        categoryId: String,
        limit: Int,
        offset: Int
    ): List<LiveStream> {
        val db = readableDatabase
        val streams = mutableListOf<LiveStream>()
        // The offset is applied only together with a positive limit; with no limit it is ignored.
        val limitClause = if (limit > 0) "LIMIT $offset,$limit" else ""

        val sql = """
            SELECT l.*
            FROM live_items l
            INNER JOIN live_item_categories lc
                ON l.stream_id = lc.stream_id
                AND l.username = lc.username
            WHERE lc.username = ? AND lc.category_id = ?
            ORDER BY l.name COLLATE NOCASE
            ${if (limitClause.isNotEmpty()) limitClause else ""}
        """.trimIndent()

        try {
            db.rawQuery(sql, arrayOf(username, categoryId)).use { cursor ->
                while (cursor.moveToNext()) {
                    streams.add(liveStreamFromCursor(cursor))
                }
            }
        } catch (e: Exception) {
        }
        return streams
    }

    /**
     * Columns are read by position, in the projection order id, position, duration, percentage,
     * last_watched, completed; changing one order without the other scrambles the fields. A
     * missing row or an error gives null.
     */
    fun getVodProgress(username: String, streamId: String): VodProgress? {
        val db = readableDatabase
        return try {
            db.query(
                "vod_progress",
                arrayOf("id", "position", "duration", "percentage", "last_watched", "completed"),
                "username = ? AND stream_id = ?",
                arrayOf(username, streamId),
                null,
                null,
                null
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    VodProgress(
                        id = cursor.getLong(0),
                        username = username,
                        streamId = streamId,
                        position = cursor.getLong(1),
                        duration = cursor.getLong(2),
                        percentage = cursor.getDouble(3),
                        lastWatched = cursor.getLong(4),
                        completed = cursor.getInt(5) == 1
                    )
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * COUNT(*) always returns one row, so moveToFirst succeeds; unlike most readers in this class,
     * errors are not caught here.
     */
    fun hasSavedAuths(): Boolean {
        val db = readableDatabase
        return db.rawQuery("SELECT COUNT(*) FROM saved_auths", null).use { cursor ->
            cursor.moveToFirst()
            cursor.getInt(0) > 0
        }
    }

    /**
     * Same single-row COUNT(*) as hasSavedAuths, on saved_portals; errors are not caught.
     */
    fun hasSavedPortals(): Boolean {
        val db = readableDatabase
        return db.rawQuery("SELECT COUNT(*) FROM saved_portals", null).use { cursor ->
            cursor.moveToFirst()
            cursor.getInt(0) > 0
        }
    }

    /**
     * True only when a saved category list exists for the type exactly as given and at least one
     * catalogue row of the user exists in the matching table. The table is chosen from the
     * lowercase type, and any type other than live, series or vod gives false.
     */
    fun hasCategoryItems(username: String, type: String): Boolean {
        val db = readableDatabase
        val normalizedType = type.lowercase()
        val hasCategories = db.query(
            "saved_categories",
            arrayOf("COUNT(*)"),
            "type = ? AND username = ?",
            arrayOf(type, username),
            null,
            null,
            null
        ).use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) > 0
        }
        if (!hasCategories) {
            return false
        }
        // The table name comes only from this fixed mapping, never from the caller's text, so it
        // can be pasted into the SQL.
        val (tableName, usernameColumn) = when (normalizedType) {
            "live" -> "live_items" to "username"
            "series" -> "series_items" to "username"
            "vod" -> "vod_items" to "username"
            else -> return false
        }

        return try {
            db.rawQuery(
                "SELECT 1 FROM $tableName WHERE $usernameColumn = ? LIMIT 1",
                arrayOf(username)
            ).use { cursor ->
                cursor.moveToFirst()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The query has no ORDER BY, so results come in whatever order SQLite returns them; callers
     * that need the order of streamIds must reorder.
     */
    fun getLiveStreamsByIds(username: String, streamIds: Collection<String>): List<LiveStream> {
        if (streamIds.isEmpty()) {
            return emptyList()
        }
        val db = readableDatabase
        val streams = mutableListOf<LiveStream>()
        val placeholders = streamIds.joinToString(",") { "?" }
        val args = arrayOf(username) + streamIds.toTypedArray()
        val sql = """
                SELECT * FROM live_items
                WHERE username = ? AND stream_id IN ($placeholders)
            """
        try {
            db.rawQuery(sql.trimIndent(), args).use { cursor ->
                while (cursor.moveToNext()) {
                    streams.add(liveStreamFromCursor(cursor))
                }
            }
        } catch (e: Exception) {
        }
        return streams
    }

    /**
     * All channels of a user sorted by name, ignoring ASCII case; on an error, whatever was read
     * before it is returned.
     */
    fun loadLiveStreams(username: String): List<LiveStream> {
        val db = readableDatabase
        val items = ArrayList<LiveStream>()
        try {
            db.query(
                "live_items",
                null, "username = ?", arrayOf(username),
                null,
                null, "name COLLATE NOCASE ASC",
            )
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        items.add(liveStreamFromCursor(cursor))
                    }
                }
        } catch (ignored: Exception) {
        }

        return items
    }

    /**
     * Series whose last_modified, stripped of quotes and cast to an integer, is at least the given
     * seconds, newest first. Passing 0 also returns series with non-numeric values, which cast to
     * 0; a NULL column never matches.
     */
    fun loadSeriesStreams(
        username: String, sinceTimestampSeconds: Long
    ): List<SeriesStream> {
        val db = readableDatabase
        val items = ArrayList<SeriesStream>()
        try {
            val sql = "SELECT * FROM series_items\nWHERE username = ?\nAND CAST(REPLACE(last_modified, '\"', '') AS INTEGER) >= ?\nORDER BY CAST(REPLACE(last_modified, '\"', '') AS INTEGER) DESC, num ASC, series_id ASC"
            db.rawQuery(
                sql, arrayOf(username, sinceTimestampSeconds.toString())
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(seriesStreamFromCursor(cursor, null))
                }
            }
        } catch (ignored: Exception) {
        }

        return items
    }

    /**
     * Same filter and sort as loadSeriesStreams, applied to the added column of vod_items.
     */
    fun loadVodStreams(
        username: String, sinceTimestampSeconds: Long
    ): List<VodStream> {
        val db = readableDatabase
        val items = ArrayList<VodStream>()
        try {
            val sql = "SELECT * FROM vod_items\nWHERE username = ?\nAND CAST(REPLACE(added, '\"', '') AS INTEGER) >= ?\nORDER BY CAST(REPLACE(added, '\"', '') AS INTEGER) DESC, num ASC, stream_id ASC"
            db.rawQuery(
                sql, arrayOf(username, sinceTimestampSeconds.toString())
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(vodStreamFromCursor(cursor, null))
                }
            }
        } catch (ignored: Exception) {
        }

        return items
    }

    /**
     * All saved logins, newest first. The constructor arguments are positional and follow
     * SavedAuth's parameter order, so a change to that order must be mirrored here. Errors are not
     * caught.
     */
    fun loadSavedAuths(): List<SavedAuth> {
        val savedAuths = ArrayList<SavedAuth>()
        val db = readableDatabase
        val cursor = db.query(
            "saved_auths",
            arrayOf(
                "id",
                "username",
                "password",
                "server_url",
                "message",
                "status",
                "exp_date",
                "is_last_selected",
                "created_at",
                "portal_id"
            ),
            null,
            null,
            null,
            null,
            "created_at DESC"
        )

        cursor.use {
            while (it.moveToNext()) {
                savedAuths.add(
                    SavedAuth(
                        it.getLong(it.getColumnIndexOrThrow("id")),
                        it.getString(it.getColumnIndexOrThrow("username")),
                        it.getString(it.getColumnIndexOrThrow("password")),
                        it.getString(it.getColumnIndexOrThrow("server_url")),
                        it.getString(it.getColumnIndexOrThrow("message")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("status")) ?: "",
                        it.getString(it.getColumnIndexOrThrow("exp_date")) ?: "",
                        it.getInt(it.getColumnIndexOrThrow("is_last_selected")) == 1,
                        it.getLong(it.getColumnIndexOrThrow("created_at")),
                        it.getString(it.getColumnIndexOrThrow("portal_id"))
                    )
                )
            }
        }

        return savedAuths
    }

    /**
     * Sorted by name; errors are not caught. syncPortals uses this as its snapshot of the stored
     * portals.
     */
    fun loadPortals(): List<Portal> {
        val portals = ArrayList<Portal>()
        val db = readableDatabase
        val cursor = db.query(
            "saved_portals",
            null, null, null, null, null, "name ASC"
        )

        cursor.use {
            while (it.moveToNext()) {
                portals.add(
                    Portal(
                        it.getLong(it.getColumnIndexOrThrow("id")),
                        it.getString(it.getColumnIndexOrThrow("panel_id")),
                        it.getString(it.getColumnIndexOrThrow("name")),
                        it.getString(it.getColumnIndexOrThrow("url")),
                        it.getLong(it.getColumnIndexOrThrow("last_updated"))
                    )
                )
            }
        }

        return portals
    }

    /**
     * Lookup by the panel-side id, which is UNIQUE in saved_portals, so at most one row matches. A
     * NULL name becomes an empty string.
     */
    fun loadPortal(panelId: String): Portal? {
        val db = readableDatabase
        val cursor = db.query(
            "saved_portals",
            null, "panel_id = ?", arrayOf(panelId),
            null, null, null
        )
        return cursor.use {
            if (it.moveToFirst()) {
                Portal(
                    it.getLong(it.getColumnIndexOrThrow("id")),
                    it.getString(it.getColumnIndexOrThrow("panel_id")),
                    it.getString(it.getColumnIndexOrThrow("name")) ?: "",
                    it.getString(it.getColumnIndexOrThrow("url")),
                    it.getLong(it.getColumnIndexOrThrow("last_updated"))
                )
            } else null
        }
    }

    /**
     * Starts a LiveBulkSession, whose constructor at once opens a transaction and deletes all of
     * this user's channels and mappings. The caller must close it, normally with use, on the same
     * thread, since Android ties a transaction to the thread that began it.
     */
    fun createLiveStreamQuery(username: String): LiveBulkSession {
        return LiveBulkSession(username)
    }

    /**
     * null replaces every movie of the user, an empty set keeps all stored movies, and a non-empty
     * set deletes only the movies of those categories before inserting.
     */
    fun createVodSyncRequest(
        username: String, categoriesToReplace: Set<String>?
    ): VodBulkSession {
        return VodBulkSession(username, categoriesToReplace)
    }

    /**
     * Same replacement rules as createVodSyncRequest; the default null wipes every series of the
     * user.
     */
    fun createSeriesSyncRequest(
        username: String, categoriesToReplace: Set<String>? = null
    ): SeriesBulkSession {
        return SeriesBulkSession(username, categoriesToReplace)
    }

    /**
     * Reads only id, name, url and the credentials; the other Playlist fields take their
     * constructor defaults. An error ends the read and returns what was collected so far.
     */
    fun loadPlaylists(): List<Playlist> {
        val playlists = ArrayList<Playlist>()
        val db = readableDatabase
        try {
            val cursor = db.query(
                "saved_playlists",
                null, null, null, null, null, "created_at DESC"
            )

            cursor.use {
                it.count

                while (it.moveToNext()) {
                    val playlist = Playlist(
                        id = it.getLong(it.getColumnIndexOrThrow("id")),
                        name = it.getString(it.getColumnIndexOrThrow("name")),
                        url = it.getString(it.getColumnIndexOrThrow("url")),
                        username = it.getString(it.getColumnIndexOrThrow("username")),
                        password = it.getString(it.getColumnIndexOrThrow("password"))
                    )
                    playlists.add(playlist)
                    playlist.name
                    playlist.id
                }
            }
        } catch (e: Exception) {
            e
        }

        return playlists
    }

    /**
     * Matches only the single category_id column; the number of rows removed is logged, and errors
     * are logged rather than thrown.
     */
    fun deleteVodsByCategory(username: String, categoryId: String) {
        val db = writableDatabase
        try {
            // Remove todos os filmes da categoria específica
            val deleted = db.delete(
                "vod_items",
                "username = ? AND category_id = ?",
                arrayOf(username, categoryId)
            )

            VodSyncLogger.debug(context, "DatabaseHelper", "Removidos " + deleted + " VODs da categoria " + categoryId + " para " + username)
        } catch (e: Exception) {
            VodSyncLogger.error(context, "DatabaseHelper", "Erro ao remover VODs da categoria " + categoryId + " para " + username + ": " + e.message, e)
        }

    }

    // =========================================================================
    // 1. SESSION & PORTAL MANAGEMENT
    // =========================================================================

    fun saveAuth(auth: SavedAuth): Long {
        // Inserts or updates one login in a transaction and returns its row id; any thrown error
        // rolls back and gives -1.
        val db = writableDatabase
        val normalizedServerUrl = normalizeServerUrl(auth.serverUrl)
        db.beginTransaction()
        return try {
            // Clearing every row's flag first keeps at most one login marked as last selected.
            if (auth.isLastSelected) {
                val values = ContentValues().apply { put(IS_LAST_SELECTED_COLUMN, 0) }
                db.update(SAVED_AUTHS_TABLE, values, null, null)
            }

            // A non-blank portal id decides the match on its own; otherwise match by username and server
            val identityMatch = if (!auth.portalId.isNullOrBlank()) findAuthByPortalId(auth.portalId!!)
                else findSavedAuth(auth.username, normalizedServerUrl)

            // The same values serve both the update and the insert; created_at is added only for a
            // new row, so an update keeps the original creation time.
            val values = ContentValues().apply {
                put(USERNAME_COLUMN, auth.username)
                put(PASSWORD_COLUMN, auth.password)
                put(SERVER_URL_COLUMN, normalizedServerUrl)
                put(MESSAGE_COLUMN, auth.message)
                put(STATUS_COLUMN, auth.status)
                put(EXP_DATE_COLUMN, auth.expDate)
                put(IS_LAST_SELECTED_COLUMN, if (auth.isLastSelected) 1 else 0)
                put(PORTAL_ID_COLUMN, auth.portalId)
            }

            val resultId = if (identityMatch != null) {
                val id = identityMatch.id
                // Updating by the matched id keeps the row id stable, and that id is what the
                // method returns.
                db.update(SAVED_AUTHS_TABLE, ContentValues(values), "id = ?", arrayOf(id.toString()))
                id
            } else {
                val insertValues = ContentValues(values).apply { put(CREATED_AT_COLUMN, auth.createdAt) }
                // insert reports a failed row as -1 rather than throwing, and that -1 is what the
                // method returns.
                val newId = db.insert(SAVED_AUTHS_TABLE, null, insertValues)
                newId
            }
            db.setTransactionSuccessful()
            resultId
        } catch (e: Exception) {
            -1
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the first playlist whose is_selected flag is 1, with isDefault set to true because
     * that flag is what selected it. Stored type and status must be valid enum names or valueOf
     * throws; errors are not caught here.
     */
    fun loadSelectedPlaylist(): Playlist? {
        var playlist: Playlist? = null
        val db = readableDatabase
        val cursor = db.query(SAVED_PLAYLISTS_TABLE, null, "$IS_SELECTED_COLUMN = ?", arrayOf("1"), null, null, null)
        cursor.use { c ->
            if (c.moveToFirst()) {
                val id = c.getLong(c.getColumnIndexOrThrow(ID_COLUMN))
                playlist = Playlist(
                    id = id,
                    name = c.getString(c.getColumnIndexOrThrow(PLAYLIST_NAME_COLUMN)),
                    url = c.getString(c.getColumnIndexOrThrow(PLAYLIST_URL_COLUMN)),
                    username = c.getString(c.getColumnIndexOrThrow(PLAYLIST_USERNAME_COLUMN)),
                    password = c.getString(c.getColumnIndexOrThrow(PLAYLIST_PASSWORD_COLUMN)),
                    type = PlaylistType.valueOf(c.getString(c.getColumnIndexOrThrow(TYPE_COLUMN))),
                    status = PlaylistStatus.valueOf(c.getString(c.getColumnIndexOrThrow(STATUS_COLUMN))),
                    createdAt = c.getLong(c.getColumnIndexOrThrow(CREATED_AT_COLUMN)),
                    lastSyncTime = c.getLong(c.getColumnIndexOrThrow(LAST_SYNC_COLUMN)),
                    isDefault = true
                )
            }
        }
        return playlist
    }

    /**
     * Plain insert with no unique key, so saving the same playlist twice gives two rows. isDefault
     * is stored as is_selected without touching other rows; setSelectedPlaylist is the method that
     * clears the other flags.
     */
    fun savePlaylist(playlist: Playlist): Long {
        val db = writableDatabase
        val values = ContentValues().apply {
            put(PLAYLIST_NAME_COLUMN, playlist.name)
            put(PLAYLIST_URL_COLUMN, playlist.url)
            put(PLAYLIST_USERNAME_COLUMN, playlist.username)
            put(PLAYLIST_PASSWORD_COLUMN, playlist.password)
            put(TYPE_COLUMN, playlist.type.name)
            put(STATUS_COLUMN, playlist.status.name)
            put(IS_SELECTED_COLUMN, if (playlist.isDefault) 1 else 0)
            put(CREATED_AT_COLUMN, playlist.createdAt)
            put(LAST_SYNC_COLUMN, playlist.lastSyncTime)
        }
        return db.insert(SAVED_PLAYLISTS_TABLE, null, values)
    }

    // =========================================================================
    // 1a. PORTALS (Multi-Portal support)
    // =========================================================================

    fun savePortals(portals: List<Portal>) {
        // Replaces the whole table: deletes every portal, then inserts the list with one shared
        // timestamp. The statements run one by one, outside a transaction, and every row gets a
        // new id.
        val db = writableDatabase
        db.delete(SAVED_PORTALS_TABLE, null, null)

        val now = System.currentTimeMillis()
        for (p in portals) {
            val values = ContentValues().apply {
                put(PANEL_ID_COLUMN, p.panelId)
                put(NAME_COLUMN, p.name)
                put(URL_COLUMN, p.url)
                put(LAST_UPDATED_COLUMN, now)
            }
            db.insert(SAVED_PORTALS_TABLE, null, values)
        }
    }

    /**
     * Merges the panel's list into saved_portals, keyed by panel_id, in one transaction: stored
     * ids absent from the list are deleted, new ids inserted, and existing rows updated only when
     * name or url differ. Stored A and B against panel list B (renamed) and C gives removed 1,
     * added 1, updated 1.
     */
    fun syncPortals(panelPortals: List<Portal>): ChangeCounts {
        val db = writableDatabase
        var added = 0
        var updated = 0
        var removed = 0
        db.beginTransaction()
        return try {
            // The snapshot is taken after the transaction starts, on the same thread, so it
            // reflects what the deletes and inserts below start from.
            val storedPortals = loadPortals().associateBy { it.panelId }
            val apiPanelIds = panelPortals.map { it.panelId }.toSet()
            val staleIds = storedPortals.keys - apiPanelIds
            // Each stale panel id is deleted by id; a delete that finds no row is not counted.
            staleIds.forEach { staleId ->
                val rowsDeleted = db.delete(SAVED_PORTALS_TABLE, "$PANEL_ID_COLUMN = ?", arrayOf(staleId))
                if (rowsDeleted > 0) {
                    removed++
                }
            }

            val now = System.currentTimeMillis()
            // If the panel list repeats a new panel id, the second insert hits the UNIQUE
            // panel_id, returns -1 and is not counted.
            for (panelPortal in panelPortals) {
                val existing = storedPortals[panelPortal.panelId]
                if (existing == null) {
                    val values = ContentValues().apply {
                        put(PANEL_ID_COLUMN, panelPortal.panelId)
                        put(NAME_COLUMN, panelPortal.name)
                        put(URL_COLUMN, panelPortal.url)
                        put(LAST_UPDATED_COLUMN, now)
                    }
                    if (db.insert(SAVED_PORTALS_TABLE, null, values) != -1L) {
                        added++
                    }
                    continue
                }

                // Unchanged portals are not rewritten, so their last_updated keeps the time they
                // last changed.
                if (panelPortal.name != existing.name || panelPortal.url != existing.url) {
                    val values = ContentValues().apply {
                        put(NAME_COLUMN, panelPortal.name)
                        put(URL_COLUMN, panelPortal.url)
                        put(LAST_UPDATED_COLUMN, now)
                    }
                    val rowsUpdated = db.update(SAVED_PORTALS_TABLE, values, "$PANEL_ID_COLUMN = ?", arrayOf(panelPortal.panelId))
                    if (rowsUpdated > 0) {
                        updated++
                    }
                }
            }

            db.setTransactionSuccessful()

            ChangeCounts(added, updated, removed)
        } catch (e: Exception) {
            // Counts reached before the failure are still reported
            ChangeCounts(added, updated, removed)
        } finally {
            db.endTransaction()
        }

    }

    // =========================================================================
    // 2. CATEGORY MANAGEMENT
    // =========================================================================

    fun saveCategories(username: String, type: String, jsonData: String) {
        // Keeps one row per user and type by deleting before inserting; the two statements are
        // separate, not one transaction. The timestamp written here is what the two-argument
        // getLastUpdated reports.
        val db = writableDatabase
        db.delete(SAVED_CATEGORIES_TABLE, "$TYPE = ? AND $USERNAME_COLUMN = ?", arrayOf(type, username))

        val values = ContentValues().apply {
            put(USERNAME_COLUMN, username)
            put(TYPE, type)
            put(JSON_DATA_COLUMN, jsonData)
            put(LAST_UPDATED_COLUMN, System.currentTimeMillis())
        }
        db.insert(SAVED_CATEGORIES_TABLE, null, values)
    }

    /**
     * If several rows exist the newest last_updated wins; returns the raw JSON text, or null when
     * nothing is saved.
     */
    fun loadSavedCategories(username: String, type: String): String? {
        var json: String? = null
        val db = readableDatabase
        val cursor = db.query(
            SAVED_CATEGORIES_TABLE,
            arrayOf(JSON_DATA_COLUMN),
            "$TYPE = ? AND $USERNAME_COLUMN = ?",
            arrayOf(type, username),
            null, null, "$LAST_UPDATED_COLUMN DESC", "1"
        )
        cursor.use { c ->
            if (c.moveToFirst()) {
                json = c.getString(c.getColumnIndexOrThrow(JSON_DATA_COLUMN))
            }
        }
        return json
    }

    // =========================================================================
    // 5. SERIES FUNCTION MANAGEMENT
    // =========================================================================

    fun saveSeriesSeasons(
        username: String,
        seriesId: Long,
        episodes: List<SeriesSeason>
    ) {
        // Replaces all season rows of one series for one user in a transaction: delete, then one
        // compiled INSERT OR REPLACE reused for every season. An empty list just clears them. A
        // failure rolls back and is logged.
        val db = writableDatabase
        val seriesIdStr = seriesId.toString()
        val nowMs = System.currentTimeMillis()

        db.beginTransaction()
        try {
            db.delete(
                SERIES_SEASON_ITEMS_TABLE,
                "$USERNAME_COLUMN = ? AND $SERIES_ID_COLUMN = ?",
                arrayOf(username, seriesIdStr)
            )

            if (episodes.isNotEmpty()) {
                // Sixteen columns match sixteen placeholders; the bind indexes below are 1-based
                // and must follow this column order.
                val stmt = db.compileStatement(
                    """
                    INSERT OR REPLACE INTO $SERIES_SEASON_ITEMS_TABLE (
                        $USERNAME_COLUMN,
                        $SERIES_ID_COLUMN,
                        $SEASON_NUMBER_COLUMN,
                        $SEASON_EPISODE_ID_COLUMN,
                        $NAME_COLUMN,
                        $EPISODE_COUNT_COLUMN,
                        $AIR_DATE_COLUMN,
                        $COVER_COLUMN,
                        $COVER_BIG_COLUMN,
                        $OVERVIEW_COLUMN,
                        $VOTE_AVERAGE_COLUMN,
                        $DURATION_COLUMN,
                        $DURATION_SECS_COLUMN,
                        $STILL_PATH_COLUMN,
                        $CUSTOM_SID_COLUMN,
                        $LAST_UPDATED_COLUMN
                    ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
                    """.trimIndent()
                )
                for (season in episodes) {
                    // Clearing keeps a value from the previous season out of any slot the current
                    // season would not overwrite.
                    stmt.clearBindings()
                    stmt.bindString(1, username)
                    stmt.bindString(2, seriesIdStr)
                    // A missing season number or episode count is stored as 0, whereas empty text
                    // fields become NULL.
                    stmt.bindLong(3, (season.seasonNumber ?: 0).toLong())
                    if (season.episodeId != null) stmt.bindLong(4, season.episodeId) else stmt.bindNull(4)
                    if (!season.name.isNullOrEmpty()) stmt.bindString(5, season.name) else stmt.bindNull(5)
                    stmt.bindLong(6, (season.episodeCount ?: 0).toLong())
                    if (!season.airDate.isNullOrEmpty()) stmt.bindString(7, season.airDate) else stmt.bindNull(7)
                    if (!season.cover.isNullOrEmpty()) stmt.bindString(8, season.cover) else stmt.bindNull(8)
                    if (!season.coverBig.isNullOrEmpty()) stmt.bindString(9, season.coverBig) else stmt.bindNull(9)
                    if (!season.overview.isNullOrEmpty()) stmt.bindString(10, season.overview) else stmt.bindNull(10)
                    if (season.voteAverage != null) stmt.bindDouble(11, season.voteAverage) else stmt.bindNull(11)
                    if (!season.duration.isNullOrEmpty()) stmt.bindString(12, season.duration) else stmt.bindNull(12)
                    // durationSecs is bound without a null check, so it must hold a number here.
                    stmt.bindLong(13, season.durationSecs.toLong())
                    if (!season.stillPath.isNullOrEmpty()) stmt.bindString(14, season.stillPath) else stmt.bindNull(14)
                    if (!season.customSid.isNullOrEmpty()) stmt.bindString(15, season.customSid) else stmt.bindNull(15)
                    // A lastUpdated of 0 or less is replaced by the time taken at the start of the
                    // call, so such rows all share one timestamp.
                    stmt.bindLong(16, season.lastUpdated.takeIf { it > 0 } ?: nowMs)
                    stmt.executeInsert()
                }
                stmt.close()
            }

            db.setTransactionSuccessful()
            // Logged only in debuggable builds, after the transaction has been marked successful.
            seriesRefreshLogD("${TAG}SERIES_SEASONS") {
                "Saved ${episodes.size} season rows for series=$seriesId user=$username"
            }
        } catch (e: Exception) {
            seriesRefreshLogE("${TAG}SERIES_SEASONS") {
                "Failed to save series_season rows for series=$seriesId: ${e.message}"
            }
        } finally {
            db.endTransaction()
        }
    }

    fun saveSeriesEpisodes(
        username: String,
        seriesId: Long,
        episodes: List<SeriesEpisode>
    ) {
        // Same delete-then-insert pattern as saveSeriesSeasons, for episodes. Here the statement
        // is closed in a finally, and an error rolls back without any log.
        val db = writableDatabase
        val seriesIdStr = seriesId.toString()
        val nowMs = System.currentTimeMillis()

        db.beginTransaction()
        try {
            db.delete(
                SERIES_EPISODE_ITEMS_TABLE,
                "$USERNAME_COLUMN = ? AND $SERIES_ID_COLUMN = ?",
                arrayOf(username, seriesIdStr)
            )

            if (episodes.isNotEmpty()) {
                val stmt = db.compileStatement(
                    """
                    INSERT OR REPLACE INTO $SERIES_EPISODE_ITEMS_TABLE (
                        $USERNAME_COLUMN,
                        $SERIES_ID_COLUMN,
                        $EPISODE_ID_COLUMN,
                        $SEASON_NUMBER_COLUMN,
                        $EPISODE_NUMBER_COLUMN,
                        $EPISODE_CODE_COLUMN,
                        $EPISODE_TITLE_COLUMN,
                        $CONTAINER_EXTENSION_COLUMN,
                        $DURATION_COLUMN,
                        $DURATION_SECS_COLUMN,
                        $RELEASE_DATE_COLUMN,
                        $STILL_PATH_COLUMN,
                        $COVER_BIG_COLUMN,
                        $RATING_COLUMN,
                        $PLOT_COLUMN,
                        $OVERVIEW_COLUMN,
                        $TMDB_ID_COLUMN,
                        $ADDED_COLUMN,
                        $CUSTOM_SID_COLUMN,
                        $DIRECT_SOURCE_COLUMN,
                        $LAST_UPDATED_COLUMN
                    ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
                    """.trimIndent()
                )
                try {
                    for (episode in episodes) {
                        stmt.clearBindings()
                        stmt.bindString(1, username)
                        stmt.bindString(2, seriesIdStr)
                        // The episode id, code and title are bound as strings without a null
                        // check; every other text is stored as NULL when empty.
                        stmt.bindString(3, episode.episodeId)
                        stmt.bindLong(4, episode.seasonNumber.toLong())
                        stmt.bindLong(5, episode.episodeNumber.toLong())
                        stmt.bindString(6, episode.episodeCode)
                        stmt.bindString(7, episode.title)
                        if (!episode.containerExtension.isNullOrEmpty()) stmt.bindString(8, episode.containerExtension) else stmt.bindNull(8)
                        if (!episode.duration.isNullOrEmpty()) stmt.bindString(9, episode.duration) else stmt.bindNull(9)
                        if (episode.durationSecs != null) stmt.bindLong(10, episode.durationSecs.toLong()) else stmt.bindNull(10)
                        if (!episode.releaseDate.isNullOrEmpty()) stmt.bindString(11, episode.releaseDate) else stmt.bindNull(11)
                        if (!episode.stillPath.isNullOrEmpty()) stmt.bindString(12, episode.stillPath) else stmt.bindNull(12)
                        if (!episode.coverBig.isNullOrEmpty()) stmt.bindString(13, episode.coverBig) else stmt.bindNull(13)
                        if (!episode.rating.isNullOrEmpty()) stmt.bindString(14, episode.rating) else stmt.bindNull(14)
                        if (!episode.plot.isNullOrEmpty()) stmt.bindString(15, episode.plot) else stmt.bindNull(15)
                        if (!episode.overview.isNullOrEmpty()) stmt.bindString(16, episode.overview) else stmt.bindNull(16)
                        // tmdbId is stored as text; seriesEpisodeFromCursor parses it back with
                        // toLongOrNull.
                        if (episode.tmdbId != null) stmt.bindString(17, episode.tmdbId.toString()) else stmt.bindNull(17)
                        if (!episode.added.isNullOrEmpty()) stmt.bindString(18, episode.added) else stmt.bindNull(18)
                        if (!episode.customSid.isNullOrEmpty()) stmt.bindString(19, episode.customSid) else stmt.bindNull(19)
                        if (!episode.directSource.isNullOrEmpty()) stmt.bindString(20, episode.directSource) else stmt.bindNull(20)
                        // As for seasons, a non-positive lastUpdated becomes the call's start
                        // time, so the stored value is always positive.
                        stmt.bindLong(21, episode.lastUpdated.takeIf { it > 0 } ?: nowMs)
                        stmt.executeInsert()
                    }
                } finally {
                    stmt.close()
                }
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The optional season filter adds one condition and one argument, in the same order; rows are
     * sorted by season, then episode number.
     */
    fun loadSeriesEpisodes(
        username: String,
        seriesId: Long,
        seasonNumber: Int? = null
    ): List<SeriesEpisode> {
        val db = readableDatabase
        val seriesIdStr = seriesId.toString()
        val whereClause = buildString {
            append("$USERNAME_COLUMN = ? AND $SERIES_ID_COLUMN = ?")
            // seasonNumber null means every season of the series is returned.
            if (seasonNumber != null) append(" AND $SEASON_NUMBER_COLUMN = ?")
        }
        val whereArgs = mutableListOf<String>()
        whereArgs.add(username)
        whereArgs.add(seriesIdStr)
        if (seasonNumber != null) whereArgs.add(seasonNumber.toString())

        // Rows read before a failure are still returned
        val episodes = mutableListOf<SeriesEpisode>()
        return try {
            db.query(
                SERIES_EPISODE_ITEMS_TABLE,
                null,
                whereClause,
                whereArgs.toTypedArray(),
                null,
                null,
                "$SEASON_NUMBER_COLUMN ASC, $EPISODE_NUMBER_COLUMN ASC"
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    episodes += seriesEpisodeFromCursor(cursor)
                }
                episodes
            }
        } catch (e: Exception) {
            episodes
        }
    }

    // ==================== SAVE_VOD_ITEMS_BATCH ====================
    /**
     * Salva múltiplos itens VOD em lote (INSERT/UPDATE com chaves UNIQUE)
     *
     * Passos implementados:
     * 1. DELETE de itens antigos dentro da mesma atualização (username + categoryId).
     * 2. INSERT OR REPLACE em lote dentro de transação única.
     * 3. Retorno da quantidade total de itens inseridos.
     */
    fun saveVodItemsBatch(
        username: String,
        categoryId: String,
        vodStreams: List<VodStream>
    ): Int {
        // An empty list is rejected before the delete, so calling with no streams never clears a
        // category.
        if (vodStreams.isEmpty()) {
            VodSyncLogger.warn(context, "DatabaseHelper", "saveVodItemsBatch: lista vazia recebida (user=$username, category=$categoryId)")
            return 0
        }
        VodSyncLogger.info(context, "DatabaseHelper", "saveVodItemsBatch: iniciando persistência de ${vodStreams.size} itens (user=$username, category=$categoryId)")
        logVodPreview("saveVodItemsBatch preview", vodStreams)
        val db = writableDatabase
        var totalInserted = 0
        val updateTimestamp = System.currentTimeMillis()
        val startTime = System.currentTimeMillis()

        db.beginTransaction()
        try {
            // Apaga dados antigos desta categoria
            val deleted = db.delete(
                TABLE_VOD_ITEMS,
                "$USERNAME_COLUMN = ? AND $CATEGORY_ID_COLUMN = ?",
                arrayOf(username, categoryId)
            )
            VodSyncLogger.debug(context, "DatabaseHelper", "saveVodItemsBatch: registros antigos removidos=$deleted (user=$username, category=$categoryId)")

            for (vodStream in vodStreams) {
                // A stream id of 0 marks a missing id; such an item is logged and skipped without
                // being counted.
                val streamId = vodStream.streamId.takeIf { it != 0L }
                if (streamId == null) {
                    VodSyncLogger.warn(context, "DatabaseHelper", "saveVodItemsBatch: ignorando item sem streamId (user=$username, category=$categoryId)")
                    continue
                }

                val values = ContentValues().apply {
                    put(USERNAME_COLUMN, username)
                    put(STREAM_ID_COLUMN, streamId.toString())
                    // Preferência para o campo "name"; se ausente, cai para "title"
                    val titleElement = vodStream.nameElement ?: vodStream.titleElement
                    put(NAME_COLUMN, elementToString(titleElement))
                    put(YEAR_COLUMN, elementToString(vodStream.yearElement))
                    // The batch's category overrides whatever category the stream itself carries.
                    put(CATEGORY_ID_COLUMN, categoryId)
                    put(STREAM_TYPE_COLUMN, elementToString(vodStream.streamTypeElement))
                    put(STREAM_ICON_COLUMN, elementToString(vodStream.streamIconElement))
                    put(RATING_COLUMN, elementToString(vodStream.ratingElement))
                    put(RATING_5BASED_COLUMN, elementToString(vodStream.rating5BasedElement))
                    put(GENRE_COLUMN, elementToString(vodStream.genreElement))
                    put(ADDED_COLUMN, elementToString(vodStream.addedElement))
                    put(CONTAINER_EXTENSION_COLUMN, elementToString(vodStream.containerExtensionElement))
                    put(CUSTOM_SID_COLUMN, elementToString(vodStream.customSidElement))
                    put(DIRECT_SOURCE_COLUMN, elementToString(vodStream.directSourceElement))
                    // One timestamp for every row of the batch, which the three-argument
                    // getLastUpdated later reports.
                    put(LAST_UPDATED_COLUMN, updateTimestamp)
                }

                val rowId = db.insertWithOnConflict(
                    TABLE_VOD_ITEMS,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                )

                // insertWithOnConflict returns -1 for a failed row instead of throwing, so that
                // row is logged and the rest of the batch continues.
                if (rowId != -1L) {
                    totalInserted++
                    if (totalInserted % 1000 == 0) {
                        VodSyncLogger.debug(context, "DatabaseHelper", "saveVodItemsBatch: progresso $totalInserted/${vodStreams.size} (user=$username, category=$categoryId)")
                    }
                } else {
                    VodSyncLogger.warn(context, "DatabaseHelper", "saveVodItemsBatch: falha ao inserir streamId=$streamId (user=$username, category=$categoryId)")
                }
            }

            db.setTransactionSuccessful()
            val elapsed = System.currentTimeMillis() - startTime
            VodSyncLogger.info(context, "DatabaseHelper", "saveVodItemsBatch: concluído em ${elapsed}ms com $totalInserted inseridos (user=$username, category=$categoryId, first=${vodStreams.firstOrNull()?.streamId}, last=${vodStreams.lastOrNull()?.streamId})")
        } catch (e: Exception) {
            VodSyncLogger.error(context, "DatabaseHelper", "Erro ao salvar VODs em lote (user=$username, category=$categoryId): ${e.message}", e)
        } finally {
            db.endTransaction()
        }

        return totalInserted
    }

    /**
     * Time of the newest saved category list for that user and type, in the milliseconds
     * saveCategories writes; 0 when none is saved. The three-argument overload reads the catalogue
     * tables instead.
     */
    fun getLastUpdated(username: String, type: String): Long {
        val cursor = readableDatabase.query(
            TABLE_CATEGORIES,
            arrayOf(LAST_UPDATED_COLUMN),
            "$TYPE_COLUMN = ? AND $USERNAME_COLUMN = ?",
            arrayOf(type, username),
            null, null, "$LAST_UPDATED_COLUMN DESC",
            "1"
        )

        cursor.use {
            return if (it.moveToFirst()) {
                it.getLong(it.getColumnIndexOrThrow(LAST_UPDATED_COLUMN))
            } else {
                0L
            }
        }
    }

    /**
     * Upserts one row per user and stream through UNIQUE(username, stream_id). percentage is a
     * fraction, not 0 to 100: position 30000 of duration 120000 stores 0.25, and a duration of 0
     * stores 0.0. Errors are ignored.
     */
    fun saveVodProgress(username: String, streamId: String, position: Long, duration: Long, completed: Boolean) {
        val db = writableDatabase
        val percentage = if (duration > 0) position.toDouble() / duration else 0.0

        val values = ContentValues().apply {
            put(USERNAME_COLUMN, username)
            put(STREAM_ID_COLUMN, streamId)
            put("position", position)
            put("duration", duration)
            put(PERCENTAGE_COLUMN, percentage)
            put(LAST_WATCHED_COLUMN, System.currentTimeMillis())
            put("completed", if (completed) 1 else 0)
        }

        try {
            db.insertWithOnConflict(
                TABLE_VOD_PROGRESS,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
        } catch (e: Exception) {
            // Falha ao salvar o progresso é ignorada
        }
    }

    // ========== ON CREATE ==========

    override fun onCreate(db: SQLiteDatabase) {
        // Tabela de autenticações
        db.execSQL("""
            CREATE TABLE $TABLE_AUTHS (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $PASSWORD_COLUMN TEXT NOT NULL,
                $SERVER_URL_COLUMN TEXT NOT NULL,
                $MESSAGE_COLUMN TEXT,
                $STATUS_COLUMN TEXT,
                $EXP_DATE_COLUMN TEXT,
                $IS_LAST_SELECTED_COLUMN INTEGER DEFAULT 0,
                $CREATED_AT_COLUMN INTEGER NOT NULL,
                $PORTAL_ID_COLUMN TEXT
            )
        """.trimIndent())

        // Tabela de cache de categorias
        db.execSQL("""
            CREATE TABLE $TABLE_CATEGORIES (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $TYPE_COLUMN TEXT NOT NULL,
                $JSON_DATA_COLUMN TEXT NOT NULL,
                $LAST_UPDATED_COLUMN INTEGER NOT NULL
            )
        """.trimIndent())

        // Tabela de contagem de categorias
        db.execSQL("""
            CREATE TABLE $TABLE_CATEGORY_COUNTS (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $TYPE_COLUMN TEXT NOT NULL,
                $CATEGORY_ID_COLUMN TEXT NOT NULL,
                $ITEM_COUNT_COLUMN INTEGER NOT NULL,
                $LAST_UPDATED_COLUMN INTEGER NOT NULL,
                UNIQUE($USERNAME_COLUMN, $TYPE_COLUMN, $CATEGORY_ID_COLUMN)
            )
        """.trimIndent())

        // Tabela de conteúdo salvo
        db.execSQL("""
            CREATE TABLE $TABLE_CONTENT (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $TYPE_COLUMN TEXT NOT NULL,
                $CATEGORY_ID_COLUMN TEXT NOT NULL,
                $JSON_DATA_COLUMN TEXT NOT NULL,
                $LAST_UPDATED_COLUMN INTEGER NOT NULL,
                $ITEM_COUNT_COLUMN INTEGER NOT NULL DEFAULT 0
            )
        """.trimIndent())

        // Tabela de portais
        db.execSQL("""
            CREATE TABLE $TABLE_PORTALS (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $PANEL_ID_COLUMN TEXT NOT NULL UNIQUE,
                $NAME_COLUMN TEXT NOT NULL,
                $URL_COLUMN TEXT NOT NULL,
                $LAST_UPDATED_COLUMN INTEGER NOT NULL
            )
        """.trimIndent())

        // Tabela de playlists
        db.execSQL("""
            CREATE TABLE $TABLE_PLAYLISTS (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $NAME_COLUMN TEXT NOT NULL,
                $PLAYLIST_URL_COLUMN TEXT NOT NULL,
                $USERNAME_COLUMN TEXT,
                $PASSWORD_COLUMN TEXT,
                $PLAYLIST_TYPE_COLUMN TEXT NOT NULL DEFAULT 'M3U',
                $PLAYLIST_STATUS_COLUMN TEXT NOT NULL DEFAULT 'ACTIVE',
                $IS_SELECTED_COLUMN INTEGER DEFAULT 0,
                $CREATED_AT_COLUMN INTEGER NOT NULL,
                $LAST_SYNC_COLUMN INTEGER DEFAULT 0
            )
        """.trimIndent())

        // Tabela de progresso VOD
        db.execSQL("""
            CREATE TABLE $TABLE_VOD_PROGRESS (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $STREAM_ID_COLUMN TEXT NOT NULL,
                $POSITION_COLUMN INTEGER NOT NULL DEFAULT 0,
                $DURATION_COLUMN INTEGER NOT NULL DEFAULT 0,
                $PERCENTAGE_COLUMN REAL NOT NULL DEFAULT 0.0,
                $LAST_WATCHED_COLUMN INTEGER NOT NULL,
                $COMPLETED_COLUMN INTEGER DEFAULT 0,
                UNIQUE($USERNAME_COLUMN, $STREAM_ID_COLUMN)
            )
        """.trimIndent())

        // Tabela de favoritos
        db.execSQL("""
            CREATE TABLE $TABLE_FAVORITES (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $CONTENT_TYPE_COLUMN TEXT NOT NULL,
                $STREAM_ID_COLUMN TEXT NOT NULL,
                $ADDED_AT_COLUMN INTEGER NOT NULL,
                $CONTENT_NAME_COLUMN TEXT,
                $CONTENT_ICON_COLUMN TEXT,
                UNIQUE($USERNAME_COLUMN, $CONTENT_TYPE_COLUMN, $STREAM_ID_COLUMN)
            )
        """.trimIndent())

        // Tabela de itens VOD
        db.execSQL("""
            CREATE TABLE $TABLE_VOD_ITEMS (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $STREAM_ID_COLUMN TEXT NOT NULL,
                num INTEGER,
                $NAME_COLUMN TEXT,
                $YEAR_COLUMN TEXT,
                $CATEGORY_ID_COLUMN TEXT,
                $STREAM_TYPE_COLUMN TEXT,
                $STREAM_ICON_COLUMN TEXT,
                $RATING_COLUMN TEXT,
                $RATING_5BASED_COLUMN TEXT,
                $GENRE_COLUMN TEXT,
                $ADDED_COLUMN TEXT,
                $CONTAINER_EXTENSION_COLUMN TEXT,
                $CUSTOM_SID_COLUMN TEXT,
                $DIRECT_SOURCE_COLUMN TEXT,
                $LAST_UPDATED_COLUMN INTEGER,
                UNIQUE($USERNAME_COLUMN, $STREAM_ID_COLUMN)
            )
        """.trimIndent())

        // Tabelas de Séries
        // Séries (series_items)
        db.execSQL("""
            CREATE TABLE $TABLE_SERIES_ITEMS (
                $ID_COLUMN INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $SERIES_ID_COLUMN2 TEXT NOT NULL,
                $NAME_COLUMN TEXT,
                $TITLE_COLUMN2 TEXT,
                $YEAR_COLUMN TEXT,
                $CATEGORY_ID_COLUMN TEXT,
                category_ids_json TEXT,
                $STREAM_TYPE_COLUMN TEXT,
                $COVER_COLUMN TEXT,
                $PLOT_COLUMN TEXT,
                $CAST_COLUMN TEXT,
                $DIRECTOR_COLUMN TEXT,
                $GENRE_COLUMN TEXT,
                $RELEASE_DATE_COLUMN TEXT,
                $RELEASE_DATE_ALT_COLUMN TEXT,
                $LAST_MODIFIED_COLUMN2 TEXT,
                $RATING_COLUMN TEXT,
                $RATING_5BASED_COLUMN TEXT,
                $YOUTUBE_TRAILER_COLUMN TEXT,
                $EPISODE_RUN_TIME_COLUMN TEXT,
                backdrop_path_json TEXT,
                num INTEGER DEFAULT 0,
                $LAST_UPDATED_COLUMN INTEGER,
                content_hash TEXT,
                UNIQUE($USERNAME_COLUMN, $SERIES_ID_COLUMN2)
            )
        """.trimIndent())

        // Creates series_episode_items and series_season_items with their indexes, through the
        // same helper the version 15 upgrade step calls.
        createSeriesEpisodeTables(db)

        // Tabelas de Live TV
        // Itens de canais (live_items)
        db.execSQL("""
            CREATE TABLE $TABLE_LIVE_ITEMS (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $STREAM_ID_COLUMN TEXT NOT NULL,
                $NAME_COLUMN TEXT NOT NULL,
                $STREAM_TYPE_COLUMN TEXT,
                $STREAM_ICON_COLUMN TEXT,
                $EPG_CHANNEL_ID_COLUMN TEXT,
                $ADDED_COLUMN TEXT,
                $CUSTOM_SID_COLUMN TEXT,
                tv_archive INTEGER DEFAULT 0,
                $DIRECT_SOURCE_COLUMN TEXT,
                tv_archive_duration INTEGER DEFAULT 0,
                $CATEGORY_ID_COLUMN TEXT,
                category_ids_json TEXT,
                thumbnail TEXT,
                $CHANNEL_NUM_COLUMN INTEGER DEFAULT 0,
                $LAST_UPDATED_COLUMN INTEGER NOT NULL,
                UNIQUE($USERNAME_COLUMN, $STREAM_ID_COLUMN)
            )
        """.trimIndent())

        // Relacionamento canal -> múltiplas categorias (live_item_categories)
        db.execSQL("""
            CREATE TABLE $TABLE_LIVE_ITEM_CATEGORIES (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                $USERNAME_COLUMN TEXT NOT NULL,
                $STREAM_ID_COLUMN TEXT NOT NULL,
                $CATEGORY_ID_COLUMN TEXT NOT NULL,
                UNIQUE($USERNAME_COLUMN, $STREAM_ID_COLUMN, $CATEGORY_ID_COLUMN)
            )
        """.trimIndent())

        // Índices
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_auth_last_selected ON $TABLE_AUTHS ($IS_LAST_SELECTED_COLUMN)")
        // The remaining indexes follow the WHERE clauses of the readers above: username plus
        // category for category pages, username plus stream id for lookups and for the unique keys
        // the REPLACE writes hit.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_auth_created_at ON $TABLE_AUTHS ($CREATED_AT_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_categories_username ON $TABLE_CATEGORIES ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_categories_type ON $TABLE_CATEGORIES ($TYPE_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_categories_user_type ON $TABLE_CATEGORIES ($USERNAME_COLUMN, $TYPE_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_category_counts_user_type ON $TABLE_CATEGORY_COUNTS ($USERNAME_COLUMN, $TYPE_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_category_counts_category ON $TABLE_CATEGORY_COUNTS ($CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_content_username ON $TABLE_CONTENT ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_content_category ON $TABLE_CONTENT ($CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_content_user_category ON $TABLE_CONTENT ($USERNAME_COLUMN, $CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_portals_panel_id ON $TABLE_PORTALS ($PANEL_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_favorites_username ON $TABLE_FAVORITES ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_favorites_content_type ON $TABLE_FAVORITES ($CONTENT_TYPE_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_favorites_user_type ON $TABLE_FAVORITES ($USERNAME_COLUMN, $CONTENT_TYPE_COLUMN)")
        // Movie indexes match the ones the version 10 upgrade step creates, so new and upgraded
        // databases answer the same queries the same way.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_username ON $TABLE_VOD_ITEMS ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_category ON $TABLE_VOD_ITEMS ($CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_stream_id ON $TABLE_VOD_ITEMS ($STREAM_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_name ON $TABLE_VOD_ITEMS ($NAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_user_category ON $TABLE_VOD_ITEMS ($USERNAME_COLUMN, $CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_user_stream ON $TABLE_VOD_ITEMS ($USERNAME_COLUMN, $STREAM_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_genre ON $TABLE_VOD_ITEMS ($GENRE_COLUMN)")
        
        // Índices para tabelas de séries
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_username ON $TABLE_SERIES_ITEMS ($USERNAME_COLUMN)")
        // Series indexes match the ones the version 13 upgrade step creates, including the name
        // index built on the title column.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_category ON $TABLE_SERIES_ITEMS ($CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_series_id ON $TABLE_SERIES_ITEMS ($SERIES_ID_COLUMN2)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_name ON $TABLE_SERIES_ITEMS ($TITLE_COLUMN2)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_user_category ON $TABLE_SERIES_ITEMS ($USERNAME_COLUMN, $CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_user_series ON $TABLE_SERIES_ITEMS ($USERNAME_COLUMN, $SERIES_ID_COLUMN2)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_genre ON $TABLE_SERIES_ITEMS ($GENRE_COLUMN)")
        
        // Channel and mapping indexes match the ones the version 11 upgrade step creates.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_username ON $TABLE_LIVE_ITEMS ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_stream_id ON $TABLE_LIVE_ITEMS ($STREAM_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_name ON $TABLE_LIVE_ITEMS ($NAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_username ON $TABLE_LIVE_ITEM_CATEGORIES ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_category ON $TABLE_LIVE_ITEM_CATEGORIES ($CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_stream ON $TABLE_LIVE_ITEM_CATEGORIES ($STREAM_ID_COLUMN)")
    }

    /**
     * Each block runs when the stored version is below its number, so a database at version 9 runs
     * the steps for 10 through 18 in order. SQLiteOpenHelper runs onUpgrade inside a transaction,
     * so an uncaught error rolls back every step and the stored version stays as it was.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Migration from version 1 to 2: Add new tables for saved data
        if (oldVersion < 2) {
            // Uses IF NOT EXISTS, as the version 5 step does, so whichever step runs first creates
            // saved_auths and the other leaves it as it is.
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS saved_auths (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    password TEXT NOT NULL,
                    server_url TEXT NOT NULL,
                    message TEXT,
                    status TEXT,
                    exp_date TEXT,
                    is_last_selected INTEGER DEFAULT 0,
                    created_at INTEGER NOT NULL
                )
            """.trimIndent())
            db.execSQL("""
                CREATE TABLE saved_categories (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    type TEXT NOT NULL,
                    json_data TEXT NOT NULL,
                    last_updated INTEGER NOT NULL
                )
            """.trimIndent())
            db.execSQL("""
                CREATE TABLE saved_content (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    type TEXT NOT NULL,
                    category_id TEXT NOT NULL,
                    json_data TEXT NOT NULL,
                    last_updated INTEGER NOT NULL
                )
            """.trimIndent())
            db.execSQL("""
                CREATE TABLE saved_portals (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    panel_id TEXT NOT NULL UNIQUE,
                    name TEXT NOT NULL,
                    url TEXT NOT NULL,
                    last_updated INTEGER NOT NULL
                )
            """.trimIndent())
        }
        if (oldVersion < 3) {
            // Existing rows get an empty username, so they match no real user in the
            // username-filtered queries.
            db.execSQL("ALTER TABLE saved_categories ADD COLUMN username TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE saved_content ADD COLUMN username TEXT DEFAULT ''")
        }
        // Migration from version 3 to 4: Add saved_portals table
        if (oldVersion < 4) {
            // Repeats the saved_portals definition with IF NOT EXISTS; when the version 2 step
            // already made the table, this does nothing.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS saved_portals (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    panel_id TEXT NOT NULL UNIQUE,
                    name TEXT NOT NULL,
                    url TEXT NOT NULL,
                    last_updated INTEGER NOT NULL
                )
                """.trimIndent()
            )
        }

        // Migration from version 4 to 5: Create saved_auths table if it is missing
        if (oldVersion < 5) {
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS saved_auths (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    password TEXT NOT NULL,
                    server_url TEXT NOT NULL,
                    message TEXT,
                    status TEXT,
                    exp_date TEXT,
                    is_last_selected INTEGER DEFAULT 0,
                    created_at INTEGER NOT NULL
                )
            """.trimIndent())
        }

        if (oldVersion < 6) {
            // Older logins get a NULL portal_id and from then on are matched by username and
            // server URL.
            db.execSQL("ALTER TABLE saved_auths ADD COLUMN portal_id TEXT")
        }

        // Migration from version 6 to 7: Create saved_playlists table
        if (oldVersion < 7) {
            // Same columns as the saved_playlists table in onCreate, so both paths give the
            // readers the same schema.
            db.execSQL("""
                CREATE TABLE $SAVED_PLAYLISTS_TABLE (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    $NAME_COLUMN TEXT NOT NULL,
                    url TEXT NOT NULL,
                    username TEXT,
                    password TEXT,
                    $TYPE_COLUMN TEXT NOT NULL DEFAULT 'M3U',
                    status TEXT NOT NULL DEFAULT 'ACTIVE',
                    is_selected INTEGER DEFAULT 0,
                    created_at INTEGER NOT NULL,
                    $LAST_SYNC_COLUMN INTEGER DEFAULT 0
                )
            """.trimIndent())
        }

        // Migration from version 7 to 8: Add VOD progress table
        if (oldVersion < 8) {
            // Same definition as in onCreate, including UNIQUE(username, stream_id), which
            // saveVodProgress relies on for its upsert.
            db.execSQL("""
                CREATE TABLE vod_progress (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    stream_id TEXT NOT NULL,
                    position INTEGER NOT NULL DEFAULT 0,
                    duration INTEGER NOT NULL DEFAULT 0,
                    percentage REAL NOT NULL DEFAULT 0.0,
                    last_watched INTEGER NOT NULL,
                    completed INTEGER DEFAULT 0,
                    UNIQUE(username, stream_id)
                )
            """.trimIndent())

            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_progress_username ON vod_progress (username)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_progress_stream ON vod_progress (stream_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_progress_last_watched ON vod_progress (last_watched)")
        }

        // Migration from version 8 to 9: Add user favorites table
        if (oldVersion < 9) {
            db.execSQL("""
                CREATE TABLE user_favorites (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    content_type TEXT NOT NULL,
                    stream_id TEXT NOT NULL,
                    added_at INTEGER NOT NULL,
                    content_name TEXT,
                    content_icon TEXT,
                    UNIQUE(username, content_type, stream_id)
                )
            """.trimIndent())

            db.execSQL("CREATE INDEX IF NOT EXISTS idx_favorites_username ON user_favorites (username)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_favorites_content_type ON user_favorites (content_type)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_favorites_user_type ON user_favorites (username, content_type)")
        }

        // Migration from version 9 to 10: Add VOD items table for individual VOD content storage
        if (oldVersion < 10) {
            // The table is created here without a year column, which the version 12 step adds.
            // genre and num are part of this definition, so the ALTERs of steps 17 and 18 fail and
            // are swallowed on databases that passed through this step.
            db.execSQL("""
                CREATE TABLE vod_items (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    stream_id TEXT NOT NULL,
                    num INTEGER,
                    name TEXT,
                    category_id TEXT,
                    stream_type TEXT,
                    stream_icon TEXT,
                    rating TEXT,
                    rating_5based TEXT,
                    genre TEXT,
                    $VOD_ITEM_ADDED TEXT,
                    container_extension TEXT,
                    custom_sid TEXT,
                    direct_source TEXT,
                    last_updated INTEGER,
                    UNIQUE(username, stream_id)
                )
            """.trimIndent())

            // Create indexes
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_username ON vod_items (username)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_category ON vod_items (category_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_stream_id ON vod_items (stream_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_name ON vod_items (name)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_user_category ON vod_items (username, category_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_user_stream ON vod_items (username, stream_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_genre ON vod_items (genre)")
        }

        // Migration from version 10 to 11: Add item_count to saved_content and create live items tables
        if (oldVersion < 11) {
            // Wrapped in try so that a column that already exists does not abort the whole
            // upgrade.
            try {
                db.execSQL("ALTER TABLE saved_content ADD COLUMN item_count INTEGER NOT NULL DEFAULT 0")
            } catch (e: Exception) {
            }

            db.execSQL("""
                CREATE TABLE IF NOT EXISTS live_items (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    stream_id TEXT NOT NULL,
                    name TEXT NOT NULL,
                    stream_type TEXT,
                    stream_icon TEXT,
                    epg_channel_id TEXT,
                    $LIVE_ITEM_ADDED TEXT,
                    custom_sid TEXT,
                    tv_archive INTEGER DEFAULT 0,
                    direct_source TEXT,
                    tv_archive_duration INTEGER DEFAULT 0,
                    category_id TEXT,
                    category_ids_json TEXT,
                    thumbnail TEXT,
                    channel_num INTEGER DEFAULT 0,
                    last_updated INTEGER NOT NULL,
                    UNIQUE(username, stream_id)
                )
            """.trimIndent())

            db.execSQL("""
                CREATE TABLE IF NOT EXISTS live_item_categories (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    stream_id TEXT NOT NULL,
                    category_id TEXT NOT NULL,
                    UNIQUE(username, stream_id, category_id)
                )
            """.trimIndent())

            db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_username ON live_items (username)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_stream_id ON live_items (stream_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_name ON live_items (name)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_username ON live_item_categories (username)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_category ON live_item_categories (category_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_stream ON live_item_categories (stream_id)")
        }

        // Migration from version 11 to 12: Add year column to vod_items table
        if (oldVersion < 12) {
            try {
                // Same pattern: an existing year column makes the ALTER fail, and the failure is
                // ignored.
                db.execSQL("ALTER TABLE vod_items ADD COLUMN $YEAR_COLUMN TEXT")
            } catch (e: Exception) {
            }
        }
        if (oldVersion < 13) {
            // Creates series_items and its indexes, then copies cached series lists into it.
            // content_hash is not in this definition and is added by the version 16 step.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS series_items (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    series_id TEXT NOT NULL,
                    name TEXT NOT NULL,
                    title TEXT,
                    year TEXT,
                    $CATEGORY_ID_COLUMN TEXT NOT NULL,
                    category_ids_json TEXT,
                    stream_type TEXT,
                    cover TEXT,
                    plot TEXT,
                    cast TEXT,
                    director TEXT,
                    genre TEXT,
                    release_date TEXT,
                    release_date_alt TEXT,
                    last_modified TEXT,
                    rating TEXT,
                    rating_5based TEXT,
                    youtube_trailer TEXT,
                    episode_run_time TEXT,
                    backdrop_path_json TEXT,
                    num INTEGER DEFAULT 0,
                    last_updated INTEGER NOT NULL,
                    UNIQUE(username, series_id)
                )
                """.trimIndent()
            )

            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_username ON series_items (username)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_category ON series_items (category_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_series_id ON series_items (series_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_name ON series_items (title)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_user_category ON series_items (username, category_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_user_series ON series_items (username, series_id)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_genre ON series_items (genre)")

            // Runs after the table and indexes exist, still inside the upgrade's transaction.
            cacheSavedSeries(db)
        }

        // Migration to version 14: Add category counts table
        if (oldVersion < 14) {
            // Same definition as in onCreate; its UNIQUE triple is what saveCategoryCounts upserts
            // against.
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS category_counts (
                    id INTEGER PRIMARY KEY AUTOINCREMENT,
                    username TEXT NOT NULL,
                    type TEXT NOT NULL,
                    category_id TEXT NOT NULL,
                    item_count INTEGER NOT NULL,
                    last_updated INTEGER NOT NULL,
                    UNIQUE(username, type, category_id)
                )
            """.trimIndent())
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_category_counts_user_type ON category_counts (username, type)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_category_counts_category ON category_counts (category_id)")
        }

        // Migration from v14 -> v15: create tables for series episodes
        if (oldVersion < 15) {
            // The helper's statements all use IF NOT EXISTS, so it has no effect on episode tables
            // that are already there.
            createSeriesEpisodeTables(db)
        }

        if (oldVersion < 16) {
            try {
                // series_items from step 13 lacks content_hash and gains it here;
                // series_episode_items made by step 15 already has one, so that ALTER's
                // duplicate-column error is swallowed.
                db.execSQL("ALTER TABLE series_items ADD COLUMN content_hash TEXT")
            } catch (e: Exception) {
            }
            try {
                db.execSQL("ALTER TABLE series_episode_items ADD COLUMN content_hash TEXT")
            } catch (e: Exception) {
            }
        }

        if (oldVersion < 17) {
            try {
                db.execSQL("ALTER TABLE vod_items ADD COLUMN genre TEXT")
            } catch (e: Exception) {
            }
            // IF NOT EXISTS leaves the genre indexes unchanged where earlier steps already created
            // them.
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_genre ON vod_items (genre)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_genre ON series_items (genre)")
        }

        if (oldVersion < 18) {
            try {
                db.execSQL("ALTER TABLE vod_items ADD COLUMN num INTEGER")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * "all" delegates to querySeries. Otherwise the loose SQL filter plus LIMIT selects a page,
     * and cursorHasCategory then drops rows that matched only the LIKE pattern, so a page may
     * return fewer than limit items.
     */
    fun getSeriesByCategory(
        username: String,
        categoryId: String,
        limit: Int,
        offset: Int
    ): List<SeriesStream> {
        if (categoryId.equals("all", ignoreCase = true)) {
            return querySeries(username, limit, offset)
        }
        val db = this.readableDatabase
        val seriesList = mutableListOf<SeriesStream>()
        val (whereClause, args) = categoryWhereArgs(categoryId)
        val whereExpression = "username = ? AND ($whereClause)"
        // The spread appends the two category arguments after the username, matching the
        // placeholder order of whereExpression.
        val finalWhereArgs = arrayOf(username, *args)
        // Same order as querySeries and loadSeriesStreams: newest last_modified, then num and
        // series_id as tie-breakers.
        val orderBy = "CAST(REPLACE(last_modified, '\"', '') AS INTEGER) DESC, num ASC, series_id ASC"
        val cursor = try {
            db.query(
                "series_items",
                null,
                whereExpression,
                finalWhereArgs,
                null,
                null,
                orderBy,
                "$offset,$limit"
            )
        } catch (e: Exception) {
            return seriesList
        }

        try {
            cursor.use {
                while (it.moveToNext()) {
                    if (cursorHasCategory(it, categoryId)) {
                        seriesList.add(seriesStreamFromCursor(it, categoryIdOverride = categoryId))
                    }
                }
            }
        } catch (e: Exception) {
            return seriesList
        }

        return seriesList
    }

    /**
     * Substring search over the stored name, stream id and custom sid text; SQLite's LIKE ignores
     * case for ASCII letters only. A limit below 1 is raised to 1, and being an Int it can be
     * written into the SQL text directly.
     */
    fun searchLiveStreams(
        username: String,
        searchQuery: String,
        limit: Int
    ): List<LiveStream> {
        val trimmed = searchQuery.trim()
        if (trimmed.isEmpty()) {
            return emptyList()
        }

        val db = this.readableDatabase
        val results = mutableListOf<LiveStream>()
        // The search text is not escaped, so a % or _ typed by the user acts as a LIKE wildcard.
        val likeArg = "%$trimmed%"
        val query =
            """
            SELECT * FROM live_items
            WHERE username = ? AND (
                name LIKE ? OR
                stream_id LIKE ? OR
                custom_sid LIKE ?
            )
            ORDER BY name COLLATE NOCASE ASC
            LIMIT ${if (limit < 1) 1 else limit}
        """.trimIndent()

        val cursor = try {
            db.rawQuery(query, arrayOf(username, likeArg, likeArg, likeArg))
        } catch (e: Exception) {
            return results
        }
        return try {
            cursor.use {
                while (it.moveToNext()) {
                    results.add(liveStreamFromCursor(it))
                }
            }
            results
        } catch (e: Exception) {
            return results
        }
    }

    /**
     * Returns null, not 0, when no count is stored, so callers can tell an unknown count from an
     * empty category. The return inside use exits getItemCount directly.
     */
    fun getItemCount(username: String, type: String, categoryId: String): Int? {
        val db = readableDatabase
        return try {
            val cursor = db.query(
                "category_counts",
                arrayOf("item_count"),
                "username = ? AND $TYPE_COLUMN = ? AND category_id = ?",
                arrayOf(username, type, categoryId),
                null,
                null,
                null
            )
            cursor.use {
                if (!it.moveToFirst()) return null
                it.getInt(0)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Matches name, title, genre or plot and sorts like the series lists, newest last_modified
     * first; the limit is raised to at least 1.
     */
    fun searchSeries(username: String, searchQuery: String, limit: Int): List<SeriesStream> {
        val query = searchQuery.trim()
        if (query.isEmpty()) return emptyList()
        
        val db = readableDatabase
        val results = mutableListOf<SeriesStream>()
        val likeQuery = "%$query%"
        val safeLimit = if (limit < 1) 1 else limit
        
        return try {
            val sql = """
                SELECT * FROM series_items
                WHERE username = ? AND (
                    name LIKE ? OR
                    title LIKE ? OR
                    $GENRE_COLUMN LIKE ? OR
                    $PLOT_COLUMN LIKE ?
                )
                ORDER BY CAST(REPLACE(last_modified, '\"', '') AS INTEGER) DESC, num ASC, $SERIES_ID_COLUMN ASC
                LIMIT $safeLimit
            """.trimIndent()
            
            db.rawQuery(sql, arrayOf(username, likeQuery, likeQuery, likeQuery, likeQuery)).use { cursor ->
                while (cursor.moveToNext()) {
                    results.add(seriesStreamFromCursor(cursor, null))
                }
            }
            results
        } catch (e: Exception) {
            results
        }
    }

    /**
     * Trims the ids, drops blanks and duplicates, queries once, and returns the results in the
     * order of the requested ids; ids not found are skipped.
     */
    fun getSeriesByIds(username: String, seriesIds: Collection<String>): List<SeriesStream> {
        if (seriesIds.isEmpty()) return emptyList()
        
        val uniqueIds = seriesIds.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
        if (uniqueIds.isEmpty()) return emptyList()
        
        val placeholders = uniqueIds.joinToString(",") { "?" }
        val sql = """
            SELECT * FROM series_items
            WHERE username = ? AND $SERIES_ID_COLUMN IN ($placeholders)
        """.trimIndent()
        
        val args = arrayOf(username) + uniqueIds.toTypedArray()
        val db = readableDatabase
        val map = mutableMapOf<String, SeriesStream>()
        
        try {
            db.rawQuery(sql, args).use { cursor ->
                while (cursor.moveToNext()) {
                    val item = seriesStreamFromCursor(cursor, null)
                    // Keys come from the parsed numeric series id, so an input id such as 007
                    // finds nothing, since the stored series_id text is 7.
                    map[item.seriesId.toString()] = item
                }
            }
        } catch (e: Exception) {
        }
        
        return uniqueIds.mapNotNull { map[it] }
    }

    /**
     * A map in cursor order; rows with a NULL category id are skipped. An error returns the rows
     * read so far.
     */
    fun getCategoryCounts(username: String, type: String): Map<String, Int> {
        val db = readableDatabase
        val map = linkedMapOf<String, Int>()
        
        try {
            db.query(
                "category_counts",
                arrayOf("category_id", "item_count"),
                "username = ? AND $TYPE_COLUMN = ?",
                arrayOf(username, type),
                null,
                null,
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val categoryId = cursor.getString(0)
                    if (categoryId != null) {
                        map[categoryId] = cursor.getInt(1)
                    }
                }
            }
        } catch (e: Exception) {
        }
        
        return map
    }

    /**
     * Searches the name and genre columns only, newest added first, with the limit raised to at
     * least 1.
     */
    fun searchVod(username: String, searchQuery: String, limit: Int): List<VodStream> {
        val query = searchQuery.trim()
        if (query.isEmpty()) return emptyList()
        
        val db = readableDatabase
        val results = mutableListOf<VodStream>()
        val likeQuery = "%$query%"
        val safeLimit = if (limit < 1) 1 else limit
        
        return try {
            val sql = """
                SELECT * FROM vod_items
                WHERE username = ? AND (
                    name LIKE ? OR
                    $GENRE_COLUMN LIKE ?
                )
                ORDER BY CAST(REPLACE($ADDED_COLUMN, '\"', '') AS INTEGER) DESC, num ASC, $STREAM_ID_COLUMN ASC
                LIMIT $safeLimit
            """.trimIndent()
            
            db.rawQuery(sql, arrayOf(username, likeQuery, likeQuery)).use { cursor ->
                while (cursor.moveToNext()) {
                    results.add(vodStreamFromCursor(cursor, null))
                }
            }
            results
        } catch (e: Exception) {
            results
        }
    }

    /**
     * Newest last_updated among the catalogue rows of one type, optionally one category; null,
     * blank or "*" means every category. MAX over no rows gives NULL, which getLong reads as 0, as
     * does any error or unknown type.
     */
    fun getLastUpdated(username: String, type: String, categoryId: String?): Long {
        val db = readableDatabase
        val normalizedType = type.lowercase()
        val scopeCategoryId = if (categoryId.isNullOrBlank() || categoryId == "*") null else categoryId
        
        return try {
            val cursor = when (normalizedType) {
                "live" -> {
                    val where = StringBuilder("username = ?")
                    val args = mutableListOf(username)
                    if (scopeCategoryId != null) {
                        where.append(" AND category_id = ?")
                        args.add(scopeCategoryId)
                    }
                    db.rawQuery(
                        "SELECT MAX($LAST_UPDATED_COLUMN) FROM live_items WHERE $where",
                        args.toTypedArray()
                    )
                }
                "vod" -> {
                    val where = StringBuilder("username = ?")
                    val args = mutableListOf(username)
                    if (scopeCategoryId != null) {
                        where.append(" AND category_id = ?")
                        args.add(scopeCategoryId)
                    }
                    db.rawQuery(
                        "SELECT MAX($LAST_UPDATED_COLUMN) FROM vod_items WHERE $where",
                        args.toTypedArray()
                    )
                }
                "series" -> {
                    val where = StringBuilder("username = ?")
                    val args = mutableListOf(username)
                    // Series use the same loose category match as categoryWhereArgs, without the
                    // exact recheck by cursorHasCategory.
                    if (scopeCategoryId != null) {
                        where.append(" AND (category_id = ? OR category_ids_json LIKE ?)")
                        args.add(scopeCategoryId)
                        args.add("%\"$scopeCategoryId\"%")
                    }
                    db.rawQuery(
                        "SELECT MAX($LAST_UPDATED_COLUMN) FROM series_items WHERE $where",
                        args.toTypedArray()
                    )
                }
                else -> return 0L
            }
            
            cursor.use {
                if (!it.moveToFirst()) return 0L
                it.getLong(0)
            }
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Clears every login's flag, then sets it on one id, as two separate updates; an unknown id
     * leaves no login selected.
     */
    fun setSelectedAuth(authId: Long) {
        val db = writableDatabase
        
        val unselectValues = ContentValues().apply {
            put("is_last_selected", 0)
        }
        db.update("saved_auths", unselectValues, null, null)
        
        // Mark as selected
        val values = ContentValues().apply {
            put("is_last_selected", 1)
        }
        db.update("saved_auths", values, "id = ?", arrayOf(authId.toString()))
    }

    /**
     * Ends any transaction still open on the calling thread, which rolls it back unless it was
     * marked successful, then closes the helper. Every error is swallowed, and asking for
     * writableDatabase here reopens a closed database first.
     */
    fun closeQuietly() {
        try {
            val db = writableDatabase
            if (db != null && db.inTransaction()) {
                db.endTransaction()
            }
            close()
        } catch (e: Exception) {
        }
    }

    /**
     * Same two-step selection as setSelectedAuth, for playlists; an unknown id leaves none
     * selected.
     */
    fun setSelectedPlaylist(playlistId: Long) {
        val db = writableDatabase
        
        val unselectValues = ContentValues().apply {
            put("is_selected", 0)
        }
        db.update("saved_playlists", unselectValues, null, null)
        
        val values = ContentValues().apply {
            put("is_selected", 1)
        }
        db.update("saved_playlists", values, "id = ?", arrayOf(playlistId.toString()))
    }

    fun clearUserData(username: String) {
        // Removes the user's category lists and counts and every catalogue row, as separate
        // statements. Logins, saved content, progress, favorites, episodes and seasons are kept.
        val db = writableDatabase
        
        // Deleting categories and counts first.
        db.delete("saved_categories", "username = ?", arrayOf(username))
        db.delete("category_counts", "username = ?", arrayOf(username))
        
        db.delete("vod_items", "username = ?", arrayOf(username))
        db.delete("series_items", "username = ?", arrayOf(username))
        db.delete("live_items", "username = ?", arrayOf(username))
        db.delete("live_item_categories", "username = ?", arrayOf(username))
    }

    // Syncs the saved auths with the panel's credentials: removes entries missing from the list,
    // updates or inserts the rest and marks the first one as last selected if none is.
    fun replacePanelCredentials(panelCredentials: List<PanelService.PanelCredential>): ChangeCounts {
        var added = 0
        var updated = 0
        var removed = 0

        val db = writableDatabase
        try {
            db.beginTransaction()
            // Normalizing first means every comparison, lookup and stored value below uses the
            // trimmed portal id and the slash-trimmed URL.
            val normalizedIncoming = panelCredentials.map {
                it.copy(
                    serverUrl = normalizeServerUrl(it.serverUrl),
                    portalId = it.portalId.trim()
                )
            }
            // Credentials with a portal id are indexed by it; when two share a portal id, the
            // later one is kept in the map.
            val incomingPortalIds = normalizedIncoming
                .filter { it.portalId.isNotEmpty() }
                .associateBy { it.portalId }
            val incomingByLegacyKey = normalizedIncoming.groupBy {
                buildCacheKey(it.username, it.serverUrl)
            }
            val existingAuths = loadSavedAuths()

            // A stored login with a portal id survives only if that id is still offered; one
            // without survives if any offered credential has the same case-folded username and
            // URL, whether or not that credential has a portal id.
            existingAuths.filter { existing ->
                val existingPortalId = existing.portalId?.trim().orEmpty()
                if (existingPortalId.isNotEmpty()) {
                    incomingPortalIds.containsKey(existingPortalId).not()
                } else {
                    incomingByLegacyKey[buildCacheKey(existing.username, existing.serverUrl)].isNullOrEmpty()
                }
            }.forEach { authToDelete ->
                val rowsDeleted = db.delete(SAVED_AUTHS, "id = ?", arrayOf(authToDelete.id.toString()))
                if (rowsDeleted > 0) {
                    removed++
                    try {
                        CacheManager.clearForCredentials(context, authToDelete.username, authToDelete.portalId.orEmpty())
                    } catch (e: Exception) {
                        // A failed cache cleanup does not stop the sync
                    }

                }
            }

            // The lookup here is exact and case-sensitive, unlike the case-folded key used for
            // deletion above.
            normalizedIncoming.forEach { credential ->
                val existingAuth = if (credential.portalId.isEmpty()) {
                    findSavedAuth(credential.username, credential.serverUrl)
                } else {
                    findAuthByPortalId(credential.portalId)
                }
                // A blank or "N/A" expiry is not written on update, so a known date is not
                // overwritten; on insert the value is stored as given.
                val hasValidExpDate = !credential.expDate.isNullOrBlank() && !credential.expDate.equals("N/A", ignoreCase = true)

                if (existingAuth != null) {
                    val updateValues = android.content.ContentValues().apply {
                        put(USERNAME, credential.username)
                        put(PASSWORD, credential.password)
                        put(SERVER_URL, credential.serverUrl)
                        put(MESSAGE, credential.message)
                        put(STATUS, credential.status)
                        if (hasValidExpDate) {
                            put(EXP_DATE, credential.expDate)
                        }
                        if (credential.portalId.isNotEmpty()) {
                            put(PORTAL_ID, credential.portalId)
                        }
                    }
                    val rowsUpdated = db.update(SAVED_AUTHS, updateValues, "id = ?", arrayOf(existingAuth.id.toString()))
                    if (rowsUpdated > 0) {
                        updated++
                    }
                } else {
                    val values = android.content.ContentValues().apply {
                        put(USERNAME, credential.username)
                        put(PASSWORD, credential.password)
                        put(SERVER_URL, credential.serverUrl)
                        if (credential.portalId.isNotEmpty()) {
                            put(PORTAL_ID, credential.portalId)
                        }
                        put(MESSAGE, credential.message)
                        put(STATUS, credential.status)
                        put(EXP_DATE, credential.expDate)
                        put(IS_LAST_SELECTED, 0)
                        // New logins are never selected on insert; the block below picks one only
                        // if no login is selected at all.
                        put(CREATED_AT, System.currentTimeMillis())
                    }
                    val rowId = db.insert(SAVED_AUTHS, null, values)
                    if (rowId != -1L) {
                        added++
                    }
                }
            }

            // Runs inside the transaction and sees the rows just written and deleted.
            val currentLastSelected = getLastSelectedAuth()
            // With no login selected, the first offered credential becomes selected, matched by
            // portal id when it has one, else by exact username and URL.
            if (currentLastSelected == null && normalizedIncoming.isNotEmpty()) {
                val first = normalizedIncoming.first()
                val setValues = android.content.ContentValues().apply {
                    put(IS_LAST_SELECTED, 1)
                }
                if (first.portalId.isNotEmpty()) {
                    db.update(SAVED_AUTHS, setValues, "$PORTAL_ID = ?", arrayOf(first.portalId))
                } else {
                    db.update(SAVED_AUTHS, setValues, "$USERNAME = ? AND $SERVER_URL = ?", arrayOf(first.username, first.serverUrl))
                }
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            // The transaction is rolled back; the counts gathered so far are returned
        } finally {
            db.endTransaction()
        }

        return ChangeCounts(added, updated, removed)
    }

    fun clearSavedPortals() {
        val db = writableDatabase
        db.delete("saved_portals", null, null)
    }

    /**
     * A failed query leaves the count at 0.
     */
    fun countLiveItems(username: String): Int {
        val db = readableDatabase
        var count = 0
        try {
            db.rawQuery("SELECT COUNT(*) FROM live_items WHERE username = ?", arrayOf(username)).use {
                if (it.moveToFirst()) count = it.getInt(0)
            }
        } catch (e: Exception) {
        }
        return count
    }

    /**
     * Builds one page of kids content by merging movies and series whose genre matches the tokens,
     * newest written row first. Tokens that parse as whole numbers also act as category ids, and
     * word tokens also resolve to movie category ids through the saved category names.
     */
    fun queryContentPage(
        username: String,
        genreTokens: List<String>,
        limit: Int,
        offset: Int,
        searchQuery: String?,
    ): KidsContentPage {
        // An empty token list or a limit of 0 or less gives an empty page without touching the
        // database.
        if (genreTokens.isEmpty() || limit <= 0) return KidsContentPage(emptyList(), false)

        // Fills missing movie genres once per helper, so the genre test below can match rows
        // written without one.
        populateVodGenres()

        val cleanTokens = genreTokens.mapNotNull { token ->
            token.trim().takeIf { it.isNotEmpty() }
        }
        if (cleanTokens.isEmpty()) return KidsContentPage(emptyList(), false)
        // Every token, numbers included, is lowercased and de-duplicated: Kids, kids and 12 give
        // names kids and 12, and ids 12.
        val requestedNames = cleanTokens
            .map { it.lowercase(Locale.getDefault()) }
            .distinct()
        val requestedIds = cleanTokens
            .mapNotNull { token -> token.toLongOrNull()?.toString() }
            .distinct()
        if (requestedNames.isEmpty() && requestedIds.isEmpty()) {
            return KidsContentPage(emptyList(), false)
        }

        val vodGenreIds = if (requestedNames.isEmpty()) emptyList() else matchCategoryIds(username, "vod", requestedNames)

        // Union of numeric tokens and name-matched ids, without duplicates, numeric tokens first.
        val vodCategoryIds = (requestedIds + vodGenreIds).toSet().toList()

        if (isDebuggable()) {
            // Consultas de diagnóstico em modo debug
            try {
                DatabaseUtils.longForQuery(
                    readableDatabase,
                    "SELECT COUNT(*) FROM vod_items WHERE username = ?",
                    arrayOf(username),
                )
                DatabaseUtils.longForQuery(
                    readableDatabase,
                    "SELECT COUNT(*) FROM vod_items WHERE username = ? AND genre IS NOT NULL AND genre <> ''",
                    arrayOf(username),
                )
            } catch (e: Exception) {
            }
        }

        // The lowercased tokens go in as LIKE patterns over genre and the id list as the IN list
        // over category_id, so a movie matches when any token occurs in its genre or its category
        // is one of the ids.
        val (movieWhereGenre, moviesArgs) = buildWhereClause(
            categoryIds = requestedNames,
            categoryNames = vodCategoryIds,
            searchColumns = listOf("genre"),
            categoryNameColumn = "category_id",
        )

        // Series get no id list, so they match on genre text only.
        val seriesCategoryIds = emptyList<String>()
        val (seriesWhereGenre, seriesArgs) = buildWhereClause(
            categoryIds = requestedNames,
            categoryNames = seriesCategoryIds,
            searchColumns = listOf("genre"),
            categoryNameColumn = "category_id",
        )

        // One extra row is fetched to learn whether another page exists, without a separate COUNT
        // query.
        val fetchLimit = limit + 1
        val normalizedSearchQuery = searchQuery
            ?.trim()
            ?.lowercase(Locale.getDefault())
            ?.takeIf { it.isNotEmpty() }
        // The search text is lowercased once and compared with LOWER(name), which in SQLite folds
        // ASCII letters only.
        val movieSearchClause = if (normalizedSearchQuery == null || normalizedSearchQuery.isBlank()) "" else "AND LOWER(name) LIKE ?"
        val seriesSearchClause = if (normalizedSearchQuery == null || normalizedSearchQuery.isBlank()) "" else "AND (LOWER(name) LIKE ? OR LOWER(title) LIKE ?)"
        // Both halves produce the same seven output columns plus two sort keys, which the outer
        // SELECT drops. source_order is last_updated, the time the sync wrote the row, and rowid
        // breaks ties with the newest insert first.
        val query = """
            SELECT content_type, item_id, display_title, poster_url, genre_text, year_text, rating_text FROM (
                SELECT 'vod' AS content_type,
                       stream_id AS item_id,
                       name AS display_title,
                       stream_icon AS poster_url,
                       genre AS genre_text,
                       year AS year_text,
                       rating AS rating_text,
                       last_updated AS source_order,
                       rowid AS local_order
                FROM vod_items
                WHERE username = ?
                  AND ($movieWhereGenre)
                  $movieSearchClause
                UNION ALL
                SELECT 'series' AS content_type,
                       series_id AS item_id,
                       COALESCE(title, name) AS display_title,
                       cover AS poster_url,
                       genre AS genre_text,
                       year AS year_text,
                       rating AS rating_text,
                       last_updated AS source_order,
                       rowid AS local_order
                FROM series_items
                WHERE username = ?
                  AND ($seriesWhereGenre)
                  $seriesSearchClause
            )
            ORDER BY source_order DESC, local_order DESC
            LIMIT ? OFFSET ?
        """.trimIndent()

        // The argument order must mirror the SQL: movie username, movie genre and category
        // arguments, optional movie search, series username, series arguments, two series search
        // arguments, then limit and offset.
        val args = buildList {
            add(username)
            addAll(moviesArgs)
            if (normalizedSearchQuery != null && normalizedSearchQuery.isNotBlank()) add("%$normalizedSearchQuery%")
            add(username)
            addAll(seriesArgs)
            if (normalizedSearchQuery != null && normalizedSearchQuery.isNotBlank()) {
                add("%$normalizedSearchQuery%")
                add("%$normalizedSearchQuery%")
            }
            add(fetchLimit.toString())
            add(offset.toString())
        }

        val items = mutableListOf<KidsContentItem>()
        try {
            readableDatabase.rawQuery(query, args.toTypedArray()).use { cursor ->
                while (cursor.moveToNext()) {
                    // Any content type other than vod is read as a series.
                    val type = if (cursor.getString(cursor.getColumnIndexOrThrow("content_type")) == "vod") {
                        KidsContentType.MOVIE
                    } else {
                        KidsContentType.SERIES
                    }

                    items.add(
                        KidsContentItem(
                            type = type,
                            contentId = cursor.getString(cursor.getColumnIndexOrThrow("item_id"))?.toLongOrNull() ?: 0L,
                            // The item tables keep values as JSON text, so quoted strings are read back as text.
                            title = cursor.getString(cursor.getColumnIndexOrThrow("display_title")).parseJson()?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                            posterUrl = cursor.getString(cursor.getColumnIndexOrThrow("poster_url")).parseJson()?.takeIf { it.isJsonPrimitive }?.asString,
                            genre = cursor.getString(cursor.getColumnIndexOrThrow("genre_text")),
                            year = cursor.getString(cursor.getColumnIndexOrThrow("year_text")).parseJson()?.takeIf { it.isJsonPrimitive }?.asString,
                            rating = cursor.getString(cursor.getColumnIndexOrThrow("rating_text")),
                        )
                    )
                }
            }
        } catch (e: Exception) {
            return KidsContentPage(emptyList(), false)
        }

        // With limit 20 and 21 rows read, hasMoreItems is true and the 21st row is dropped below.
        val hasMoreItems = items.size > limit
        while (items.size > limit) items.removeAt(items.lastIndex)

        return KidsContentPage(items = items, hasMoreItems = hasMoreItems)
    }

    /**
     * Unfiltered page of the user's series in the same order getSeriesByCategory uses; a limit of
     * 0 returns no rows, while a negative limit means no upper bound to SQLite.
     */
    fun querySeries(username: String, limit: Int, offset: Int): List<SeriesStream> {
        val db = readableDatabase
        val items = mutableListOf<SeriesStream>()
        
        try {
            // Ordenação nativa do SQLite em inteiros
            val cursor = db.query(
                "series_items",
                null,
                "username = ?",
                arrayOf(username),
                null,
                null,
                "CAST(REPLACE(last_modified, '\"', '') AS INTEGER) DESC, num ASC, series_id ASC",
                "$offset,$limit"
            )

            cursor.use {
                while (it.moveToNext()) {
                    items.add(seriesStreamFromCursor(it, null))
                }
            }
        } catch (e: Exception) {
        }
        return items
    }

    /**
     * Runs each time a connection opens, before onCreate or onUpgrade, so write-ahead logging is
     * on for every open.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.enableWriteAheadLogging()
    }

    /**
     * Sessão de bulk insert de canais live numa única transação: apaga os itens
     * do usuário e grava o mesmo last_updated em todas as linhas inseridas.
     */
    inner class LiveBulkSession(private val username: String) : AutoCloseable {
        /**
         * Unlike SeriesBulkSession it never looks at upgradeDb, so it always goes through
         * writableDatabase.
         */
        private val db = this@DatabaseHelper.writableDatabase
        /**
         * One timestamp for every row of the session, so the three-argument getLastUpdated reports
         * when the session started, not when each batch arrived.
         */
        private val sessionSet = System.currentTimeMillis()
        private val startedAt = System.currentTimeMillis()
        /**
         * Set when an insert throws; close then ends the transaction without marking success,
         * which also undoes the initial delete.
         */
        private var failed = false
        /**
         * Makes close idempotent, so a second close cannot end a transaction this session does not
         * own.
         */
        private var closed = false
        /**
         * Channels from completed chunks only; a chunk that threw is not counted.
         */
        var rowCount = 0
            private set

        init {
            // The deletes run inside the new transaction, so with write-ahead logging other
            // connections keep seeing the old channels until the session commits.
            db.beginTransaction()
            db.delete("live_items", "username = ?", arrayOf(username))
            db.delete("live_item_categories", "username = ?", arrayOf(username))
        }

        fun insertBatch(batch: List<LiveStream>) {
            if (batch.isEmpty()) return
            // Each chunk becomes one multi-row INSERT of 16 values per channel: 62 channels bind
            // 992 values, below the 999-variable bound VodBulkSession computes with.
            try {
                // Insere em INSERTs multi-row de até 62 canais cada.
                batch.chunked(62).forEach { chunk ->
                    val singleInsertSql =
                        "INSERT OR REPLACE INTO live_items (" +
                                "username, stream_id, channel_num, name, " +
                                "stream_type, stream_icon, epg_channel_id, " +
                                "added, custom_sid, tv_archive, " +
                                "direct_source, tv_archive_duration, " +
                                "category_id, category_ids_json, " +
                                "thumbnail, last_updated" +
                                ") VALUES " +
                                chunk.joinToString(", ") {
                                    "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                                }

                    // Values are added in the column order of the SQL text; a mismatch would shift
                    // every later column of every row.
                    val singleInsertArgs = arrayListOf<Any?>()
                    val mappingValues = mutableListOf<String>()
                    // Mapping rows for live_item_categories are collected alongside, three values
                    // per category of each channel.
                    val mappingArgs = mutableListOf<String>()

                    chunk.forEach { item ->
                        val categoryIdsJson = categoryIdsJson(item)
                        singleInsertArgs.addAll(
                            listOf(
                            username,
                            item.streamId.toString(),
                            elementToString(item.numElement),
                            elementToString(item.nameElement),
                            elementToString(item.streamTypeElement),
                            elementToString(item.streamIconElement),
                            elementToString(item.epgChannelIdElement),
                            elementToString(item.addedElement),
                            elementToString(item.customSidElement),
                            elementToString(item.tvArchiveElement),
                            elementToString(item.directSourceElement),
                            elementToString(item.tvArchiveDurationElement),
                            item.categoryId?.takeIf { it.isNotBlank() } ?: "0",
                            categoryIdsJson,
                            elementToString(item.thumbnailElement),
                            sessionSet,
                        )
                        )

                        // The primary category first, then every extra id, de-duplicated in
                        // insertion order; a channel with no category is mapped to 0 so it still
                        // belongs to one.
                        val allCategories = linkedSetOf<String>()
                        item.categoryId?.takeIf { it.isNotBlank() }?.let { allCategories.add(it) }
                        item.categoryIds?.forEach { allCategories.add(it.toString()) }
                        if (allCategories.isEmpty()) {
                            allCategories.add("0")
                        }
                        allCategories.forEach { cid ->
                            mappingValues.add("(?, ?, ?)")
                            mappingArgs.add(username)
                            mappingArgs.add(item.streamId.toString())
                            mappingArgs.add(cid)
                        }
                    }
                    // Channel rows are written before their mappings, within the same session
                    // transaction.
                    db.execSQL(singleInsertSql, singleInsertArgs.toTypedArray())

                    if (mappingValues.isNotEmpty()) {
                        val mappingSql = "INSERT OR REPLACE INTO live_item_categories " +
                                "(username, stream_id, category_id) VALUES ${mappingValues.joinToString(", ")}"
                        db.execSQL(mappingSql, mappingArgs.toTypedArray())
                    }

                    // Counted only after both statements of the chunk have succeeded.
                    rowCount += chunk.size
                }
            } catch (e: Exception) {
                failed = true
                // Rethrown so the caller stops feeding batches; close still rolls back the whole
                // session.
                throw e
            }
        }

        /**
         * Commits only if no batch failed; endTransaction always runs, so the thread is not left
         * holding an open transaction.
         */
        override fun close() {
            if (closed) return
            closed = true
            try {
                if (!failed) {
                    db.setTransactionSuccessful()
                }
            } catch (e: Exception) {
                failed = true
            } finally {
                db.endTransaction()
                val durationMs = System.currentTimeMillis() - startedAt
            }
        }
    }

    /**
     * Sessão de bulk insert de séries numa única transação: apaga os itens do
     * usuário (ou só os das categorias em categoriesToReplace) antes de inserir.
     */
    inner class SeriesBulkSession(
        private val username: String,
        private val categoriesToReplace: Set<String>? = null
    ) : AutoCloseable {
        /**
         * While cacheSavedSeries runs inside onUpgrade, upgradeDb is set and the session joins the
         * upgrade's database instead of reopening it.
         */
        private val db = upgradeDb ?: this@DatabaseHelper.writableDatabase
        private val sessionSet = System.currentTimeMillis()
        private val startedAt = System.currentTimeMillis()
        private var failed = false
        private var closed = false
        var rowCount = 0
            private set

        init {
            db.beginTransaction()
            // null deletes every series of the user. An empty set deletes nothing, and incoming
            // rows only add or replace.
            if (categoriesToReplace == null) {
                db.delete("series_items", "username = ?", arrayOf(username))
            } else if (categoriesToReplace.isNotEmpty()) {
                // A non-empty set deletes rows whose single category_id is one of the ids; series
                // listed under them only through category_ids_json stay. REPLACE on
                // UNIQUE(username, series_id) still moves any incoming series onto its new row.
                val placeholders = categoriesToReplace.joinToString(",") { "?" }
                val args = arrayOf(username) + categoriesToReplace.map { it }.toTypedArray()
                db.delete(
                    "series_items",
                    "username = ? AND category_id IN ($placeholders)",
                    args
                )
            }
        }

        fun insertBatch(batch: List<SeriesStream>) {
            if (batch.isEmpty()) return
            // Each chunk becomes one multi-row INSERT: 41 series of 23 values bind 943 variables,
            // below 999.
            try {
                // Insere em INSERTs multi-row de até 41 séries cada; séries sem id são ignoradas.
                batch.chunked(41).forEach { chunk ->
                    val singleInsertArgs = arrayListOf<Any?>()
                    var boundRows = 0
                    // A series id of 0 marks a missing id; such an item adds no values and no
                    // placeholder group.
                    chunk.forEach { item ->
                        val sid = item.seriesId.takeIf { it != 0L } ?: return@forEach
                        // A blank category is stored as 0, as in the other sessions.
                        val category = item.categoryId?.takeIf { it.isNotBlank() } ?: "0"
                        // Usa o JsonElement original; só regera o JSON via Gson quando ele falta.
                        val categoryIdsJson = item.categoryIdsElement?.let { elementToString(it) }
                            ?: item.categoryIds?.takeIf { it.isNotEmpty() }?.let { JSON.toJson(it) }
                        // The backdrop list is kept as its JSON text, or NULL when absent.
                        val backdropJson = item.backdropElement?.let { elementToString(it) }
                        // Name and title fall back to JSON-quoted plain strings, and stream_type
                        // to "series", so these columns are never NULL, which the NOT NULL name
                        // column of the upgraded schema requires.
                        singleInsertArgs.addAll(
                            listOf(
                            username,
                            sid.toString(),
                            elementToString(item.nameElement)
                                ?: JsonPrimitive(item.name ?: "").toString(),
                            (elementToString(item.titleElement ?: item.nameElement)
                                ?: JsonPrimitive(item.title ?: item.name ?: "").toString()),
                            elementToString(item.yearElement),
                            category,
                            categoryIdsJson,
                            elementToString(item.streamTypeElement)
                                ?: JsonPrimitive(item.streamType ?: "series").toString(),
                            elementToString(item.coverElement),
                            elementToString(item.plotElement),
                            elementToString(item.castElement),
                            elementToString(item.directorElement),
                            elementToString(item.genreElement),
                            elementToString(item.releaseDateElement),
                            elementToString(item.releaseDateAltElement),
                            elementToString(item.lastModifiedElement),
                            elementToString(item.ratingElement),
                            elementToString(item.rating5BasedElement),
                            elementToString(item.youtubeTrailerElement),
                            elementToString(item.episodeRunTimeElement),
                            backdropJson,
                            elementToString(item.numElement),
                            sessionSet,
                        )
                        )
                        boundRows++
                    }
                    // The placeholder groups are built from boundRows, so items skipped for a
                    // missing id leave no unbound group; a chunk with none bound issues no
                    // statement.
                    if (boundRows > 0) {
                        val singleInsertSql =
                            "INSERT OR REPLACE INTO series_items (" +
                                    "username, series_id, name, title, " +
                                    "year, category_id, category_ids_json, " +
                                    "stream_type, cover, plot, " +
                                    "cast, director, genre, " +
                                    "release_date, release_date_alt, last_modified, " +
                                    "rating, rating_5based, youtube_trailer, " +
                                    "episode_run_time, backdrop_path_json, num, last_updated" +
                                    ") VALUES " +
                                    (1..boundRows).joinToString(", ") {
                                        "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                                                "?, ?, ?, ?, ?, ?)"
                                    }
                        db.execSQL(singleInsertSql, singleInsertArgs.toTypedArray())
                    }
                    rowCount += chunk.size
                }
            } catch (e: Exception) {
                failed = true
                throw e
            }
        }

        /**
         * Same commit-or-rollback close as LiveBulkSession.
         */
        override fun close() {
            if (closed) return
            closed = true
            try {
                if (!failed) {
                    db.setTransactionSuccessful()
                }
            } catch (e: Exception) {
                failed = true
            } finally {
                db.endTransaction()
                val durationMs = System.currentTimeMillis() - startedAt
            }
        }
    }

    /**
     * Result of the sync methods: rows added, updated and removed. toString gives a one-line
     * summary in Portuguese.
     */
    data class ChangeCounts(val added: Int, val updated: Int, val removed: Int) {
        override fun toString(): String {
            return "Adicionadas: $added, Atualizadas: $updated, Removidas: $removed"
        }
    }

    /**
     * Bulk writer for vod_items with the same lifecycle as the other sessions: the constructor
     * opens the transaction and deletes what is being replaced, insertBatch adds chunks, and close
     * commits or rolls back. Each step is logged through VodSyncLogger.
     */
    inner class VodBulkSession(
        private val username: String,
        private val categoriesToReplace: Set<String>? = null
    ) : AutoCloseable {
        /**
         * Always writableDatabase, never upgradeDb.
         */
        private val database = writableDatabase
        /**
         * One last_updated value for every row written by this session.
         */
        private val lastUpdated = System.currentTimeMillis()
        private val transactionStartTime: Long = System.currentTimeMillis()
        private var closed = false
        private var failed = false
        var insertedCount = 0
            private set

        init {
            database.beginTransaction()
            if (categoriesToReplace == null) {
                val removed = database.delete(
                    "vod_items",
                    "username = ?",
                    arrayOf(username)
                )
                VodSyncLogger.debug(
                    context,
                    "DatabaseHelper",
                    "VodBulkSession: limpeza completa de VODs para $username (removidos=$removed)"
                )
            } else if (categoriesToReplace.isNotEmpty()) {
                // Only rows whose single category_id is one of the given ids are deleted.
                val placeholders = categoriesToReplace.joinToString(",") { "?" }
                val args = mutableListOf<String>(username)
                args.addAll(categoriesToReplace)
                val removed = database.delete(
                    "vod_items",
                    "username = ? AND category_id IN ($placeholders)",
                    args.toTypedArray()
                )
                VodSyncLogger.debug(
                    context,
                    "DatabaseHelper",
                    "VodBulkSession: substituindo categorias ${categoriesToReplace.joinToString()} para $username (removidos=$removed)"
                )
            } else {
                // An empty set keeps every stored movie; incoming rows still replace any row with
                // the same stream id.
                VodSyncLogger.debug(
                    context,
                    "DatabaseHelper",
                    "VodBulkSession: nenhuma categoria marcada para substituição (user=$username), mantendo dados existentes"
                )
            }
        }

        fun insertBatch(batch: List<VodStream>) {
            if (batch.isEmpty()) {
                VodSyncLogger.warn(
                    context,
                    "DatabaseHelper",
                    "VodBulkSession: batch vazio recebido (user=$username)"
                )
                return
            }

            VodSyncLogger.debug(
                context,
                "DatabaseHelper",
                "VodBulkSession: recebidos ${batch.size} itens para inserção (user=$username)"
            )
            logVodPreview("VodBulkSession batch preview", batch)

            try {
                val maxSqlVariables = 999
                val fieldsPerVod = 16
                // 999 divided by 16 gives 62 rows per statement, the same chunk size
                // LiveBulkSession hard-codes.
                val maxBatchSize = maxSqlVariables / fieldsPerVod

                // maxOf keeps chunked from receiving 0, which it rejects with an exception.
                batch.chunked(maxOf(1, maxBatchSize)).forEach { chunk ->
                    val query = StringBuilder(
                        "INSERT OR REPLACE INTO vod_items (" +
                            "username, stream_id, num, name, year, " +
                            "category_id, stream_type, stream_icon, " +
                            "rating, rating_5based, genre, added, " +
                            "container_extension, custom_sid, direct_source, " +
                            "last_updated) VALUES "
                    )

                    val args = mutableListOf<Any?>()
                    chunk.forEach { vod ->
                        val streamId = vod.streamId.takeIf { it != 0L }
                        // Items without an id add no values; the placeholder count is derived from
                        // args afterwards, so skipped items cannot misalign the rows.
                        if (streamId == null) {
                            VodSyncLogger.warn(
                                context,
                                "DatabaseHelper",
                                "VodBulkSession: ignorando item sem streamId (user=$username)"
                            )
                            return@forEach
                        }
                        args.add(username)
                        args.add(streamId.toString())
                        args.add(elementToString(vod.numElement))
                        // Falls back to the title element when there is no name element, as
                        // saveVodItemsBatch does.
                        args.add(elementToString(vod.nameElement ?: vod.titleElement))
                        args.add(elementToString(vod.yearElement))
                        // Unlike saveVodItemsBatch, each movie keeps its own category; a blank one
                        // is stored as 0.
                        args.add(vod.categoryId?.takeIf { it.isNotBlank() } ?: "0")
                        args.add(elementToString(vod.streamTypeElement))
                        args.add(elementToString(vod.streamIconElement))
                        args.add(elementToString(vod.ratingElement))
                        args.add(elementToString(vod.rating5BasedElement))
                        args.add(elementToString(vod.genreElement))
                        args.add(elementToString(vod.addedElement))
                        args.add(elementToString(vod.containerExtensionElement))
                        args.add(elementToString(vod.customSidElement))
                        args.add(elementToString(vod.directSourceElement))
                        args.add(lastUpdated)
                    }

                    // One placeholder group per row that was actually bound
                    val rowCount = args.size / fieldsPerVod
                    // With 16 values per bound row, 62 bound movies give args.size 992 and
                    // rowCount 62.
                    if (rowCount > 0) {
                        val placeholders = List(rowCount) { "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" }
                        query.append(placeholders.joinToString(", "))
                        database.execSQL(query.toString(), args.toTypedArray())
                    }
                    insertedCount += chunk.size
                    val categories = chunk.mapNotNull { it.categoryId }
                    VodSyncLogger.verbose(
                        context,
                        "DatabaseHelper",
                        "VodBulkSession: chunk persistido size=${chunk.size}, categorias=${categories.toList().joinToString(limit = 4)} (user=$username, total=$insertedCount)"
                    )
                }
            } catch (e: Exception) {
                failed = true
                VodSyncLogger.error(
                    context,
                    "DatabaseHelper",
                    "Erro ao inserir lote de VODs para $username: ${e.message}",
                    e
                )
                // Rethrown after logging; close then rolls back the deletes and every earlier
                // chunk.
                throw e
            }
        }

        override fun close() {
            if (closed) return
            closed = true
            try {
                if (!failed) {
                    database.setTransactionSuccessful()
                }
            } catch (e: Exception) {
                VodSyncLogger.error(
                    context,
                    "DatabaseHelper",
                    "Erro ao finalizar transacao de VODs para $username: ${e.message}",
                    e
                )
                failed = true
            } finally {
                database.endTransaction()
                val duration = System.currentTimeMillis() - transactionStartTime
                // failed is true after an insertBatch error or when marking success threw; both
                // are logged as a cancelled transaction.
                if (failed) {
                    VodSyncLogger.error(
                        context,
                        "DatabaseHelper",
                        "Transacao de VODs cancelada apos ${duration}ms (user=$username)"
                    )
                } else {
                    VodSyncLogger.info(
                        context,
                        "DatabaseHelper",
                        "Bulk insert (VOD): ${insertedCount} itens em ${duration}ms (user=$username)"
                    )
                }
            }
        }
    }

    /**
     * Table and column names are plain constants, several holding the same text under different
     * names; the SQL in this class uses them interchangeably.
     */
    companion object {
        private const val COLUMN_CHANNEL_NUM = "channel_num"
        private const val COLUMN_EPG_CHANNEL_ID = "epg_channel_id"
        private const val COLUMN_TV_ARCHIVE_DURATION = "tv_archive_duration"
        private const val COLUMN_THUMBNAIL = "thumbnail"
        private const val COLUMN_DIRECT_SOURCE = "direct_source"
        private const val COLUMN_SEASON_NUMBER = "season_number"
        private const val COLUMN_EPISODE_NUMBER = "episode_number"
        private const val COLUMN_EPISODE_CODE = "episode_code"
        private const val COLUMN_DURATION_SECS = "duration_secs"
        private const val COLUMN_TMDB_ID = "tmdb_id"
        private const val COLUMN_EPISODE_ID = "episode_id"
        private const val COLUMN_CONTAINER_EXTENSION = "container_extension"
        private const val COLUMN_DURATION = "duration"
        private const val COLUMN_RELEASE_DATE = "release_date"
        private const val COLUMN_STILL_PATH = "still_path"
        private const val COLUMN_COVER_BIG = "cover_big"
        private const val COLUMN_OVERVIEW = "overview"
        private const val COLUMN_DIRECTOR = "director"
        private const val COLUMN_BACKDROP_PATH_JSON = "backdrop_path_json"
        private const val COLUMN_YOUTUBE_TRAILER = "youtube_trailer"
        private const val COLUMN_EPISODE_RUN_TIME = "episode_run_time"
        private const val IS_LAST_SELECTED_COLUMN = "is_last_selected"
        private const val PLAYLIST_NAME_COLUMN = "name"
        private const val PLAYLIST_URL_COLUMN = "url"
        private const val PLAYLIST_USERNAME_COLUMN = "username"
        private const val PLAYLIST_PASSWORD_COLUMN = "password"
        private const val PLAYLIST_TYPE_COLUMN = "type"
        private const val PLAYLIST_STATUS_COLUMN = "status"
        private const val SERIES_SEASON_ITEMS_TABLE = "series_season_items"
        private const val SEASON_EPISODE_ID_COLUMN = "episode_id"
        private const val EPISODE_COUNT_COLUMN = "episode_count"
        private const val AIR_DATE_COLUMN = "air_date"
        private const val VOTE_AVERAGE_COLUMN = "vote_average"
        private const val EPISODE_TITLE_COLUMN = "title"
        private const val TABLE_AUTHS = "saved_auths"
        private const val TABLE_CATEGORIES = "saved_categories"
        private const val TABLE_CATEGORY_COUNTS = "category_counts"
        private const val TABLE_CONTENT = "saved_content"
        private const val TABLE_PORTALS = "saved_portals"
        private const val TABLE_PLAYLISTS = "saved_playlists"
        private const val TABLE_VOD_PROGRESS = "vod_progress"
        private const val TABLE_FAVORITES = "user_favorites"
        private const val POSITION_COLUMN = "position"
        private const val RATING_5BASED_COLUMN = "rating_5based"
        private const val EPISODE_RUN_TIME_COLUMN = "episode_run_time"
        private const val ADDED = "added"
        private const val ADDED_AT = "added_at"
        private const val ADDED_COLUMN = "added"
        private const val BACKDROP_PATH_JSON_COLUMN = "backdrop_path_json"
        private const val BATCH_SIZE = 23
        private const val CAST_COLUMN = "cast"
        private const val CATEGORY_COUNTS_CATEGORY_ID_COLUMN = "category_id"
        private const val CATEGORY_COUNTS_COLUMN = "category_counts"
        private const val CATEGORY_COUNTS_ID_COLUMN = "id"
        private const val CATEGORY_ID_COLUMN = "category_id"
        private const val CATEGORY_IDS_JSON_COLUMN = "category_ids_json"
        private const val CHANNEL_NUM_COLUMN = "channel_num"
        private const val COLUMN_ID = "id"
        private const val COLUMN_ID2 = "id"
        private const val COLUMN_IS_LAST_SELECTED = "is_last_selected"
        private const val COLUMN_JSON_DATA = "json_data"
        private const val COLUMN_NAME = "name"
        private const val COLUMN_NUM = "num"
        private const val COLUMN_NUM2 = "num"
        private const val COLUMN_RATING = "rating"
        private const val COLUMN_RATING_5BASED = "rating_5based"
        private const val COLUMN_SAVED_CONTENT = "saved_content"
        private const val COLUMN_STREAM_TYPE = "stream_type"
        private const val COLUMN_USERNAME = "username"
        private const val COLUMN_USERNAME2 = "username"
        private const val COLUMN_YEAR = "year"
        private const val COMPLETED_COLUMN = "completed"
        private const val CONTAINER_EXTENSION_COLUMN = "container_extension"
        private const val CONTAINER_EXTENSION_COLUMN2 = "container_extension"
        private const val CONTENT_HASH = "content_hash"
        private const val CONTENT_HASH_COLUMN = "content_hash"
        private const val CONTENT_ICON_COLUMN = "content_icon"
        private const val CONTENT_NAME_COLUMN = "content_name"
        private const val CONTENT_TYPE_COLUMN = "content_type"
        private const val COVER = "cover"
        private const val COVER_BIG_COLUMN = "cover_big"
        private const val CREATED_AT_COLUMN = "created_at"
        private const val CUSTOM_SID_COLUMN = "custom_sid"
        private const val CUSTOM_SID_COLUMN2 = "custom_sid"
        private const val CUSTOM_SID_COLUMN3 = "custom_sid"
        private const val DATABASE_NAME = "zyon.db"
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade with the old number, so each new step
         * must be added there as an oldVersion-below-N block.
         */
        private const val DATABASE_VERSION = 18
        private const val DIRECT_SOURCE_COLUMN = "direct_source"
        private const val DIRECT_SOURCE_COLUMN2 = "direct_source"
        private const val DIRECT_SOURCE_COLUMN3 = "direct_source"
        private const val DIRECTOR_COLUMN = "director"
        private const val DURATION_COLUMN = "duration"
        private const val DURATION_COLUMN2 = "duration"
        private const val DURATION_SECS_COLUMN = "duration_secs"
        private const val EPG_CHANNEL_ID_COLUMN = "epg_channel_id"
        private const val EPISODE_CODE_COLUMN = "episode_code"
        private const val EPISODE_ID_COLUMN = "episode_id"
        private const val EPISODE_NUMBER_COLUMN = "episode_number"
        private const val EPISODE_RUN_TIME = "episode_run_time"
        private const val EXP_DATE_COLUMN = "exp_date"
        private const val GENRE_COLUMN = "genre"
        private const val GENRE_COLUMN2 = "genre"
        private const val IS_SELECTED_COLUMN = "is_selected"
        private const val ITEM_COUNT = "item_count"
        private const val ITEM_COUNT_COLUMN = "item_count"
        private const val JSON_DATA_COLUMN = "json_data"
        /**
         * One shared Gson instance for every parse and serialization in this class.
         */
        private val JSON = Gson()
        private const val KEY_LENGTH = 16
        private const val LAST_MODIFIED_COLUMN = "last_modified"
        private const val LAST_SYNC_COLUMN = "last_sync"
        private const val LAST_UPDATED = "last_updated"
        private const val LAST_UPDATED_COLUMN = "last_updated"
        private const val LAST_UPDATED_COLUMN2 = "last_updated"
        private const val LAST_UPDATED_COLUMN3 = "last_updated"
        private const val LAST_UPDATED_COLUMN4 = "last_updated"
        private const val LAST_UPDATED_COLUMN5 = "last_updated"
        private const val LAST_WATCHED_COLUMN = "last_watched"
        private const val LIVE_ITEMS_ADDED_COLUMN = "added"
        private const val LIVE_ITEMS_CATEGORY_ID_COLUMN = "category_id"
        private const val LIVE_ITEMS_CATEGORY_IDS_JSON_COLUMN = "category_ids_json"
        private const val LIVE_ITEMS_ID_COLUMN = "id"
        private const val LIVE_ITEMS_LAST_UPDATED_COLUMN = "last_updated"
        private const val LIVE_ITEMS_TABLE = "live_items"
        private const val LIVE_ITEM_CATEGORIES_ID_COLUMN = "id"
        private const val LIVE_ITEM_CATEGORIES_TABLE = "live_item_categories"
        private const val MAX_ITEMS = 999
        private const val MESSAGE_COLUMN = "message"
        private const val NAME = "name"
        private const val NAME_COLUMN = "name"
        private const val NAME_COLUMN2 = "name"
        private const val NAME_COLUMN3 = "name"
        private const val OVERVIEW_COLUMN = "overview"
        private const val PAGE_SIZE = 16
        private const val PANEL_ID_COLUMN = "panel_id"
        private const val PASSWORD = "password"
        private const val PASSWORD_COLUMN = "password"
        private const val PERCENTAGE_COLUMN = "percentage"
        private const val PLOT_COLUMN = "plot"
        private const val PLOT_COLUMN2 = "plot"
        private const val POSITION = "position"
        private const val PORTAL_ID_COLUMN = "portal_id"
        private const val RATING_5BASED = "rating_5based"
        private const val RATING_COLUMN = "rating"
        private const val RATING_COLUMN2 = "rating"
        private const val RELEASE_DATE = "release_date"
        private const val RELEASE_DATE_ALT_COLUMN = "release_date_alt"
        private const val RELEASE_DATE_COLUMN = "release_date"
        private const val ROW_ID_COLUMN = "id"
        private const val ROW_ID_COLUMN2 = "id"
        private const val SAVED_AUTHS = "saved_auths"
        private const val SAVED_CATEGORIES_TABLE = "saved_categories"
        private const val SAVED_CONTENT_CATEGORY_ID_COLUMN = "category_id"
        private const val SAVED_PLAYLISTS_CREATED_AT_COLUMN = "created_at"
        private const val SAVED_PLAYLISTS_ID_COLUMN = "id"
        private const val SAVED_PLAYLISTS_TABLE = "saved_playlists"
        private const val SAVED_PORTALS_ID_COLUMN = "id"
        private const val SAVED_PORTALS_TABLE = "saved_portals"
        private const val SEASON_NUMBER_COLUMN = "season_number"
        private const val SERIES_EPISODE_ITEMS_ID_COLUMN = "id"
        private const val SERIES_EPISODE_ITEMS_TABLE = "series_episode_items"
        private const val SERIES_EPISODE_LAST_UPDATED_COLUMN = "last_updated"
        private const val SERIES_ID_COLUMN = "series_id"
        private const val SERIES_ID_COLUMN2 = "series_id"
        private const val SERIES_ITEMS_CATEGORY_ID_COLUMN = "category_id"
        private const val SERIES_ITEMS_ID_COLUMN = "id"
        private const val SERIES_ITEMS_TABLE = "series_items"
        private const val SERVER_URL_COLUMN = "server_url"
        private const val STATUS_COLUMN = "status"
        private const val STATUS_COLUMN2 = "status"
        private const val STILL_PATH_COLUMN = "still_path"
        private const val STREAM_ICON_COLUMN = "stream_icon"
        private const val STREAM_ICON_COLUMN2 = "stream_icon"
        private const val STREAM_ID_ALT_COLUMN = "stream_id"
        private const val STREAM_ID_COLUMN = "stream_id"
        private const val STREAM_ID_COLUMN2 = "stream_id"
        private const val STREAM_ID_COLUMN3 = "stream_id"
        private const val STREAM_ID_COLUMN4 = "stream_id"
        private const val STREAM_TYPE_COLUMN = "stream_type"
        private const val STREAM_TYPE_COLUMN2 = "stream_type"
        private const val TAG = "DatabaseHelper"
        private const val THUMBNAIL = "thumbnail"
        private const val TITLE_COLUMN = "title"
        private const val TITLE_COLUMN2 = "title"
        private const val TMDB_ID_COLUMN = "tmdb_id"
        private const val TV_ARCHIVE = "tv_archive"
        private const val TV_ARCHIVE_DURATION_COLUMN = "tv_archive_duration"
        private const val TYPE_COLUMN = "type"
        private const val TYPE_COLUMN2 = "type"
        private const val TYPE_COLUMN3 = "type"
        private const val TYPE_COLUMN4 = "type"
        private const val URL = "url"
        private const val URL_COLUMN = "url"
        private const val USERNAME_COLUMN = "username"
        private const val USERNAME_COLUMN2 = "username"
        private const val USERNAME_COLUMN3 = "username"
        private const val USER_FAVORITES_ID_COLUMN = "id"
        private const val USER_FAVORITES_TABLE = "user_favorites"
        private const val VOD_ITEMS_CATEGORY_ID_COLUMN = "category_id"
        private const val VOD_ITEMS_ID_COLUMN = "id"
        private const val VOD_ITEMS_TABLE = "vod_items"
        private const val VOD_PROGRESS_ID_COLUMN = "id"
        private const val VOD_PROGRESS_TABLE = "vod_progress"
        private const val YEAR_COLUMN = "year"
        private const val YOUTUBE_TRAILER_COLUMN = "youtube_trailer"
        /**
         * Volatile so the unlocked read in getInstance sees a fully constructed helper.
         */
        @Volatile
        private var instance: DatabaseHelper? = null

        private const val COLUMN_TYPE = "type"
        private const val COLUMN_PANEL_ID = "panel_id"
        private const val COLUMN_URL = "url"
        private const val COLUMN_ADDED = "added"
        private const val COLUMN_TYPE_2 = "type"

        private const val COLUMN_ID_2 = "id"
        private const val COLUMN_USERNAME_2 = "username"
        private const val COLUMN_STREAM_ID = "stream_id"
        private const val COLUMN_NUM_2 = "num"
        private const val COLUMN_STREAM_ICON = "stream_icon"
        private const val COLUMN_GENRE = "genre"
        private const val COLUMN_ADDED_2 = "added"
        private const val COLUMN_CUSTOM_SID = "custom_sid"
        private const val COLUMN_SERIES_ID = "series_id"
        private const val COLUMN_COVER = "cover"

        private const val COLUMN_SOURCE_URL = "url"
        private const val COLUMN_SOURCE_TYPE = "type"
        private const val COLUMN_PLOT = "plot"
        private const val COLUMN_CAST = "cast"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_CATEGORY_ID = "category_id"
        private const val COLUMN_CATEGORY_IDS_JSON = "category_ids_json"
        private const val COLUMN_RELEASE_DATE_ALT = "release_date_alt"
        private const val COLUMN_LAST_MODIFIED = "last_modified"

        // Xtream auth cache
        private const val TABLE_SAVED_AUTHS = "saved_auths"
        private const val COLUMN_PASSWORD = "password"
        private const val COLUMN_SERVER_URL = "server_url"
        private const val COLUMN_MESSAGE = "message"
        private const val COLUMN_STATUS = "status"
        private const val COLUMN_EXP_DATE = "exp_date"
        private const val COLUMN_CREATED_AT = "created_at"
        private const val COLUMN_PORTAL_ID = "portal_id"

        private const val LAST_UPDATED2 = "last_updated"
        private const val SAVED_AUTHS_TABLE = "saved_auths"
        private const val GENRE = "genre"

        // ------------------------------------------------------------
        // Helpers WHERE
        // ------------------------------------------------------------

        private fun buildWhereClause(
            categoryIds: List<String>,
            categoryNames: List<String>,
            searchColumns: List<String>,
            categoryNameColumn: String
        ): Pair<String, List<String>> {

            // Builds an OR of two optional parts: LIKE tests on every search column for every text
            // in categoryIds, and an IN list on categoryNameColumn for categoryNames. categoryIds
            // kids, column genre and categoryNames 7 and 12 give ((genre LIKE ?)) OR category_id
            // IN (?,?) with arguments %kids%, 7 and 12.
            val clausePieces = mutableListOf<String>()
            val whereArgs = mutableListOf<String>()

            if (categoryIds.isNotEmpty() && searchColumns.isNotEmpty()) {
                // One OR-group per category id, each testing every search column
                val placeholders =
                    categoryIds.map { "(" + searchColumns.joinToString(" OR ") { "$it LIKE ?" } + ")" }
                        .joinToString(" OR ", "(", ")")

                clausePieces.add(placeholders)
                for (categoryId in categoryIds) {
                    val pattern = "%" + categoryId + "%"
                    // One pattern per column per text, in the same nesting order as the
                    // placeholders built above.
                    repeat(searchColumns.size) { whereArgs.add(pattern) }
                }
            }

            if (categoryNames.isNotEmpty()) {
                clausePieces.add("$categoryNameColumn IN (${categoryNames.joinToString(",") { "?" }})")
                whereArgs.addAll(categoryNames)
            }

            // With neither part the clause is 1=0, which matches no row, so callers can always
            // embed it in parentheses.
            val whereClause = if (clausePieces.isEmpty()) "1=0" else clausePieces.joinToString(" OR ")
            return whereClause to whereArgs
        }
        private const val ADDED_AT_COLUMN = "added_at"
        private const val ENTRY_TYPE_COLUMN = "type"
        private const val COLUMN_LAST_UPDATED = "last_updated"
        private const val COLUMN_ITEM_COUNT = "item_count"
        private const val TABLE_SAVED_CONTENT = "saved_content"
        private const val COLUMN_VOD_ADDED = "added"
        private const val TYPE = "type"
        private const val SERIES_LAST_UPDATED_COLUMN = "last_updated"
        private const val ID_COLUMN = "id"

        private const val TABLE_VOD_ITEMS = "vod_items"

        // Table: series_items
        private const val TABLE_SERIES_ITEMS = "series_items"
        private const val LAST_MODIFIED_COLUMN2 = "last_modified"

        // Table: live_items
        private const val TABLE_LIVE_ITEMS = "live_items"

        // Table: live_item_categories
        private const val TABLE_LIVE_ITEM_CATEGORIES = "live_item_categories"

        private const val VOD_ITEM_ADDED = "added"
        private const val LIVE_ITEM_ADDED = "added"
        private const val USERNAME = "username"
        private const val SERVER_URL = "server_url"
        private const val MESSAGE = "message"
        private const val STATUS = "status"
        private const val CREATED_AT = "created_at"
        private const val IS_LAST_SELECTED = "is_last_selected"
        private const val PORTAL_ID = "portal_id"
        private const val EXP_DATE = "exp_date"
        private const val PANEL_LAST_UPDATED_COLUMN = "last_updated"
        private const val SERIES_ADDED_COLUMN = "added"
        private const val COVER_COLUMN = "cover"
        private const val STREAM_ADDED_COLUMN = "added"
        private const val TV_ARCHIVE_COLUMN = "tv_archive"
        private const val THUMBNAIL_COLUMN = "thumbnail"

        private const val COLUMN_FAVORITE_ADDED = "added"
        private const val COLUMN_LIVE_LAST_UPDATED = "last_updated"
        private const val COLUMN_VOD_LAST_UPDATED = "last_updated"
        private const val COLUMN_SERIES_LAST_UPDATED = "last_updated"
        private const val COLUMN_TV_ARCHIVE = "tv_archive"
        private const val COLUMN_LAST_SYNC = "last_sync"

        /**
         * Double-checked singleton built from the application context, so no Activity is kept
         * alive by the shared helper.
         */
        fun getInstance(context: Context): DatabaseHelper =
            instance ?: synchronized(this) {
                instance ?: openWithRetry(context.applicationContext).also { helper ->
                    instance = helper
                }
            }

        /**
         * Opens eagerly with readableDatabase so a corrupt or unreadable file fails here. On the
         * first failure the helper is closed, the database files are deleted and a fresh helper is
         * tried; a second failure is thrown to the caller.
         */
        private fun openWithRetry(context: Context): DatabaseHelper {
            var lastError: Exception? = null

            repeat(2) { attempt ->
                var helper: DatabaseHelper? = null
                try {
                    helper = DatabaseHelper(context)
                    helper.setWriteAheadLoggingEnabled(true)
                    helper.readableDatabase
                    return helper
                } catch (e: Exception) {
                    lastError = e
                    try {
                        helper?.close()
                    } catch (closeError: Exception) {
                    }
                    // attempt is 0 and then 1; on the second attempt the error is rethrown instead
                    // of deleting files again.
                    if (attempt == 1) throw e
                    // Banco corrompido: apaga os arquivos e tenta de novo
                    deleteDatabaseFiles(context)
                }
            }

            throw lastError ?: IllegalStateException("Falha ao inicializar banco local")
        }

        /**
         * Removes the main file together with the journal, shared-memory and write-ahead files
         * SQLite may leave beside it, so the retry starts empty and onCreate runs again.
         */
        private fun deleteDatabaseFiles(context: Context) {
            try {
                val databasePath = context.getDatabasePath(DATABASE_NAME) ?: return
                deleteFile(databasePath)
                deleteFile(File(databasePath.path + "-journal"))
                deleteFile(File(databasePath.path + "-shm"))
                deleteFile(File(databasePath.path + "-wal"))
            } catch (e: Exception) {
            }
        }

        /**
         * A file that is missing or cannot be deleted is left as it is without any error.
         */
        private fun deleteFile(file: File) {
            try {
                if (file.exists() && !file.delete()) {
                }
            } catch (e: Exception) {
            }
        }
        private const val LAST_UPDATED3 = "last_updated"

        // The "?" placeholders of the IN lists: one for each value, whatever it is.
        @JvmStatic fun toDisplayText(value: String?): String = "?"
        @JvmStatic fun toDisplayTextAlt(value: String?): String = "?"
        @JvmStatic fun toDisplayTextSecond(value: String?): String = "?"
        @JvmStatic fun toDisplayTextThird(value: String?): String = "?"
        @JvmStatic fun toDisplayTextFourth(value: String?): String = "?"

        /** One search column's test in the category filter, its pattern bound as a parameter. */
        @JvmStatic fun toColumnLabel(column: String?): String = "$column LIKE ?"

        /** The batch preview's entry for one movie, "#id@category:title". */
        @JvmStatic fun describeVodForDisplay(vod: VodStream): String = run {
            // Line breaks become spaces and the title is cut to 40 characters so each entry stays
            // on one log line: stream 55 in category 3 titled A, line break, B gives #55@3:A B.
            val safeTitle = vod.name?.replace('\n', ' ')?.replace('\r', ' ')?.take(40) ?: "(sem nome)"
            val safeCategory = vod.categoryId ?: "?"
            "#${vod.streamId}@$safeCategory:$safeTitle"
        }
    }
}
