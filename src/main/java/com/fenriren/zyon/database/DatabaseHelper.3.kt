package com.fenriren.zyon.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesEpisode
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodStream
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

class DatabaseHelper (private val context: Context)
    : SQLiteOpenHelper(
    context, DATABASE_NAME,
null, DATABASE_VERSION){


    /**
     * Every version bump drops all cached playlist and Xtream tables and rebuilds them through
     * onCreate. Any data in these tables is lost on upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS $SAVED_PLAYLISTS_TABLE")
        db?.execSQL("DROP TABLE IF EXISTS ${XtreamDatabaseHelper.TABLE_LIVE_STREAMS}")
        db?.execSQL("DROP TABLE IF EXISTS ${XtreamDatabaseHelper.TABLE_VOD_STREAMS}")
        db?.execSQL("DROP TABLE IF EXISTS ${XtreamDatabaseHelper.TABLE_SERIES_STREAMS}")
        db?.execSQL("DROP TABLE IF EXISTS ${XtreamDatabaseHelper.TABLE_SERIES_EPISODES}")
        db?.execSQL("DROP TABLE IF EXISTS ${XtreamDatabaseHelper.TABLE_LIVE_CATEGORIES}")
        db?.execSQL("DROP TABLE IF EXISTS ${XtreamDatabaseHelper.TABLE_VOD_CATEGORIES}")
        db?.execSQL("DROP TABLE IF EXISTS ${XtreamDatabaseHelper.TABLE_SERIES_CATEGORIES}")
        onCreate(db)
    }

    fun findSavedAuth(username: String, serverUrl: String): SavedAuth? {
        // The URL must be normalized the same way it was when stored. Otherwise the exact-match
        // query misses the saved row.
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
        // Only the first matching row is returned. If duplicate username/url rows exist, which one
        // is returned depends on SQLite's unspecified row order.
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

    companion object {
        @Volatile private var instance: DatabaseHelper? = null

        private const val DATABASE_NAME = "zyon.db"
        private const val DATABASE_VERSION = 13

        // Table name
        private const val SAVED_PLAYLISTS_TABLE = "saved_playlists"

        // Column names
        private const val COLUMN_ID = "id"
        private const val COLUMN_PANEL_ID = "panel_id"
        /**
         * COLUMN_SOURCE_URL and COLUMN_URL both name "url", and COLUMN_SOURCE_TYPE and COLUMN_TYPE
         * both name "type", so each pair refers to the same column.
         */
        private const val COLUMN_SOURCE_URL = "url"
        private const val COLUMN_SOURCE_TYPE = "type"
        private const val COLUMN_NAME = "name"
        private const val COLUMN_URL = "url"
        private const val COLUMN_COVER = "cover"
        private const val COLUMN_PLOT = "plot"
        private const val COLUMN_CAST = "cast"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_SERIES_ID = "series_id"
        private const val COLUMN_STREAM_TYPE = "stream_type"
        private const val COLUMN_CATEGORY_ID = "category_id"
        private const val COLUMN_CATEGORY_IDS_JSON = "category_ids_json"
        private const val COLUMN_YEAR = "year"
        private const val COLUMN_RATING = "rating"
        private val JSON = Gson()
        private const val COLUMN_GENRE = "genre"
        private const val COLUMN_RELEASE_DATE_ALT = "release_date_alt"
        private const val COLUMN_LAST_MODIFIED = "last_modified"

        // Xtream auth cache
        private const val TABLE_SAVED_AUTHS = "saved_auths"
        private const val COLUMN_USERNAME = "username"
        private const val COLUMN_PASSWORD = "password"
        private const val COLUMN_SERVER_URL = "server_url"
        private const val COLUMN_MESSAGE = "message"
        private const val COLUMN_STATUS = "status"
        private const val COLUMN_EXP_DATE = "exp_date"
        private const val COLUMN_IS_LAST_SELECTED = "is_last_selected"
        private const val COLUMN_CREATED_AT = "created_at"
        private const val COLUMN_PORTAL_ID = "portal_id"

        private const val COLUMN_CUSTOM_SID = "custom_sid"
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Xtream cache helpers
    // ──────────────────────────────────────────────────────────────────────────

    /**
     * Extracts the first category id from a raw category_id value,
     * which may be a JSON string, a JSON array or plain text.
     */
    private fun parseFirstCategoryId(raw: String?): String? {
        // Null, empty or all-whitespace input gives null. Anything else gives the JSON string
        // value when there is one, and otherwise the trimmed text with surrounding double quotes
        // removed.
        raw?.trim()?.takeIf { it.isNotEmpty() }?.let { trimmed ->
            try {
                val element = JsonParser.parseString(trimmed)
                if (element.isJsonArray) {
                    val array = element.asJsonArray
                    val first = array.firstOrNull()
                    // Only a string first element counts. For [5], or for an array whose first
                    // string is blank, control falls through to the plain-text return. That
                    // returns the whole array text, such as "[5]", and not the number.
                    if (first != null && first.isJsonPrimitive && first.asJsonPrimitive.isString) {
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
            // This return is reached on parse failure and for every JSON shape not handled above.
            // For an input such as abc it returns abc.
            return trimmed.trim('"')
        }
        return null
    }

    /**
     * Prefers the raw JSON element, then a JSON-encoded list, so the column always holds JSON. An
     * empty list or a missing list becomes "[]", which keeps categoryWhereArgs' LIKE from seeing
     * null.
     */
    private fun categoryIdsJson(stream: LiveStream): String {
        return elementToString(stream.categoryIdsElement)
            ?: stream.categoryIds?.takeIf { it.isNotEmpty() }?.let { JSON.toJson(it) }
            ?: "[]"
    }

    private fun liveStreamFromCursor(cursor: Cursor): LiveStream {
        // Each column's text goes back through parseJson, so values keep the JSON shape they were
        // stored with, for example a number as opposed to a quoted string.
        fun cursorTextElement(columnName: String): JsonElement? {
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName)).parseJson()
        }

        return LiveStream(
            zom = cursorTextElement(COLUMN_CHANNEL_NUM),
            streamId = cursorTextElement(COLUMN_STREAM_ID),
            name = cursorTextElement(COLUMN_NAME),
            streamType = cursorTextElement(COLUMN_STREAM_TYPE),
            streamIcon = cursorTextElement(COLUMN_STREAM_ICON),
            epgChannelId = cursorTextElement(COLUMN_EPG_CHANNEL_ID),
            added = cursorTextElement(COLUMN_ADDED),
            customSid = cursorTextElement(COLUMN_CUSTOM_SID),
            tvArchive = cursorTextElement(COLUMN_TV_ARCHIVE),
            directSource = cursorTextElement(COLUMN_DIRECT_SOURCE),
            tvArchiveDuration = cursorTextElement(COLUMN_TV_ARCHIVE_DURATION),
            categoryId = cursorTextElement(COLUMN_CATEGORY_ID),
            categoryIdsElement = cursorTextElement(COLUMN_CATEGORY_IDS_JSON),
            thumbnail = cursorTextElement(COLUMN_THUMBNAIL)
        )
    }

    /**
     * Matches a row whose category_id equals the id exactly, or whose category_ids_json text holds
     * the id in double quotes. For "12" the LIKE pattern is %"12"%, which matches ["12","40"] but
     * not ["112"]. Ids stored as bare JSON numbers are not matched by the LIKE branch, and % or _
     * inside the id act as wildcards.
     */
    private fun categoryWhereArgs(categoryId: String): Pair<String, Array<String>> =
        "$COLUMN_CATEGORY_ID = ? OR $COLUMN_CATEGORY_IDS_JSON LIKE ?" to
            arrayOf(categoryId, "%\"$categoryId\"%")

    private fun seriesEpisodeFromCursor(cursor: Cursor): SeriesEpisode {
        // A series_id that is missing or not numeric becomes 0.
        val seriesId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_SERIES_ID)).toLongOrNull() ?: 0L
        val seasonNumber = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_SEASON_NUMBER))
        val episodeNumber = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_EPISODE_NUMBER))
        // A blank or null code is rebuilt from the season and episode numbers. The title falls
        // back to this code too.
        val episodeCode = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EPISODE_CODE))
            ?.takeIf { it.isNotBlank() }
            ?: formatEpisodeCode(seasonNumber, episodeNumber)
        val durationSecondsIndex = cursor.getColumnIndexOrThrow(COLUMN_DURATION_SECS)
        // A NULL duration is kept as null rather than 0, so an unknown duration stays distinct
        // from a zero-length one.
        val durationSeconds = if (cursor.isNull(durationSecondsIndex)) {
            null
        } else {
            cursor.getInt(durationSecondsIndex)
        }
        val tmdbId = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TMDB_ID))?.toLongOrNull()
        val lastUpdatedIndex = cursor.getColumnIndexOrThrow(COLUMN_LAST_UPDATED)
        // A NULL last_updated becomes 0.
        val lastUpdated = if (cursor.isNull(lastUpdatedIndex)) 0L else cursor.getLong(lastUpdatedIndex)

        return SeriesEpisode(
            id = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_EPISODE_ID)),
            seriesId = seriesId,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            code = episodeCode,
            title = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TITLE))
                ?: episodeCode,
            containerExtension = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CONTAINER_EXTENSION)),
            duration = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DURATION)),
            durationSeconds = durationSeconds,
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

    private fun seriesStreamFromCursor(cursor: Cursor, categoryIdOverride: String?): SeriesStream {
        fun cursorTextElement(columnName: String): JsonElement? {
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName)).parseJson()
        }

        return SeriesStream(
            zom = cursorTextElement(COLUMN_NUM),
            seriesId = cursorTextElement(COLUMN_SERIES_ID),
            name = cursorTextElement(COLUMN_NAME),
            title = cursorTextElement(COLUMN_TITLE),
            year = cursorTextElement(COLUMN_YEAR),
            streamType = cursorTextElement(COLUMN_STREAM_TYPE),
            cover = cursorTextElement(COLUMN_COVER),
            plot = cursorTextElement(COLUMN_PLOT),
            cast = cursorTextElement(COLUMN_CAST),
            director = cursorTextElement(COLUMN_DIRECTOR),
            genre = cursorTextElement(COLUMN_GENRE),
            releaseDate = cursorTextElement(COLUMN_RELEASE_DATE),
            releaseDateAlt = cursorTextElement(COLUMN_RELEASE_DATE_ALT),
            lastModified = cursorTextElement(COLUMN_LAST_MODIFIED),
            rating = cursorTextElement(COLUMN_RATING),
            rating5Based = cursorTextElement(COLUMN_RATING_5BASED),
            backdrop = cursorTextElement(COLUMN_BACKDROP_PATH_JSON),
            youtubeTrailer = cursorTextElement(COLUMN_YOUTUBE_TRAILER),
            episodeRuntime = cursorTextElement(COLUMN_EPISODE_RUN_TIME),
            categoryIdElement = categoryIdOverride?.toJsonElement()
                ?: cursorTextElement(COLUMN_CATEGORY_ID),
            categoryIdsElement = cursorTextElement(COLUMN_CATEGORY_IDS_JSON)
        )
    }

    private fun vodStreamFromCursor(cursor: Cursor, categoryIdOverride: String?): VodStream {
        // Unlike the series mapper, the category id here is taken as raw text and re-wrapped with
        // toJsonElement. It does not go through parseJson.
        val categoryId = categoryIdOverride ?: cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CATEGORY_ID))
        fun cursorTextElement(columnName: String): JsonElement? {
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName)).parseJson()
        }

        // the name column also serves as the title
        val name = cursorTextElement(COLUMN_NAME)

        return VodStream(
            zom = cursorTextElement(COLUMN_NUM),
            vodId = cursorTextElement(COLUMN_STREAM_ID),
            name = name,
            title = name,
            year = cursorTextElement(COLUMN_YEAR),
            streamType = cursorTextElement(COLUMN_STREAM_TYPE),
            streamIcon = cursorTextElement(COLUMN_STREAM_ICON),
            rating = cursorTextElement(COLUMN_RATING),
            rating5Based = cursorTextElement(COLUMN_RATING_5BASED),
            added = cursorTextElement(COLUMN_ADDED),
            genre = cursorTextElement(COLUMN_GENRE),
            categoryIdElement = categoryId?.toJsonElement(),
            containerExtension = cursorTextElement(COLUMN_CONTAINER_EXTENSION),
            customSid = cursorTextElement(COLUMN_CUSTOM_SID),
            directSource = cursorTextElement(COLUMN_DIRECT_SOURCE)
        )
    }

    /**
     * JSON serialization of the element, so a JsonNull gives "null" text and not a Kotlin null.
     */
    private fun elementToString(element: JsonElement?): String? {
        if (element == null) return null
        return element.toString()
    }

}
