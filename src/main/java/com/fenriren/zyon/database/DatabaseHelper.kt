package com.fenriren.zyon.database

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.fenriren.zyon.models.VodStream
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.util.concurrent.atomic.AtomicBoolean

class DatabaseHelper private constructor(private val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    private val initialized = AtomicBoolean(false)

    /**
     * A null string maps to null rather than to a JSON null element, so callers can treat an
     * absent value as a missing field.
     */
    private fun String?.toJsonElement(): JsonElement? = if (this != null) JsonPrimitive(this) else null

    // Fills in missing vod_items genres from the VOD lists cached in saved_content; runs only once.
    private fun populateVodGenres() {
        if (initialized.get()) {
            return
        }
        // Double-checked locking on the AtomicBoolean itself: the fast check above skips the lock
        // once done, and this second check stops a thread that waited on the lock from running the
        // fill a second time.
        synchronized(initialized) {
            if (initialized.get()) {
                return
            }
            try {
                try {
                    val db = writableDatabase
                    // Counting first avoids reading and parsing every cached VOD list when no row
                    // needs a genre.
                    val rowsMissing = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM vod_items WHERE genre IS NULL OR genre = ''", null)
                    if (rowsMissing > 0) {
                        // The table name saved_content is held in a constant named
                        // COLUMN_SAVED_CONTENT; only rows with type "vod" are read.
                        val cursor = db.query(COLUMN_SAVED_CONTENT, arrayOf<String?>(USERNAME_COLUMN, COLUMN_JSON_DATA), "type = ?", arrayOf<String?>("vod"), null, null, null)
                        cursor.use {
                            val listType = object : TypeToken<List<VodStream>>() {}.type
                            while (cursor.moveToNext()) {
                                // Rows with a null username or null payload are skipped, because
                                // neither the update filter nor the parse can work without them.
                                val username = cursor.getString(cursor.getColumnIndexOrThrow(USERNAME_COLUMN)) ?: continue
                                val jsonPayload = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_DATA)) ?: continue
                                // A payload that fails to parse, or that parses to null, only
                                // skips that one cached row; the other rows are still processed.
                                val streams = try {
                                    JSON.fromJson<List<VodStream>>(jsonPayload, listType)
                                } catch (ex: Exception) {
                                    null
                                }
                                if (streams == null) {
                                    continue
                                }
                                for (stream in streams) {
                                    // A structured genreElement is preferred; otherwise a plain
                                    // genre string is trimmed and stored as a JSON string literal,
                                    // so a genre of " Drama " is written as "Drama" with its
                                    // quotes, which matches how the element form is stored.
                                    val genreValue = stream.genreElement?.let { it.elementToString() }
                                        ?: stream.genre?.trim()?.takeIf { it.isNotEmpty() }?.let { JsonPrimitive(it).toString() }
                                    // Streams with neither a genre element nor a non-blank genre
                                    // string are skipped, so their rows stay empty rather than
                                    // being set to an empty value.
                                    if (genreValue == null) {
                                        continue
                                    }
                                    val values = ContentValues().apply { put("genre", genreValue) }
                                    try {
                                        // The extra genre-empty condition makes the update fill
                                        // only blanks: a genre already set, or written by an
                                        // earlier cached list for the same username and stream_id,
                                        // is never overwritten, so the first list read wins.
                                        db.update("vod_items", values, "username = ? AND stream_id = ? AND (genre IS NULL OR genre = '')", arrayOf<String?>(username, stream.streamId.toString()))
                                    } catch (ex: Exception) {
                                        // A row that fails to update keeps its empty genre.
                                    }
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Any failure outside the per-row guards, such as opening the database or
                    // running the count, ends the whole pass and is only logged.
                    Log.e(TAG, "Erro ao preencher gêneros de VOD: ${ex.message}")
                }
            } finally {
                // Set in finally so a failed pass is not retried: after any exception, or when no
                // rows were missing, later calls return at once and the fill is never attempted
                // again for this helper instance.
                initialized.set(true)
            }
        }
    }

    private fun createSeriesEpisodeTables(db: SQLiteDatabase) {
        // The UNIQUE constraint allows at most one row per username, series and episode, so the
        // same episode id can exist under different users or series. The schema and the first
        // three indexes are created together; IF NOT EXISTS makes the whole step safe to repeat on
        // an existing database.
        SqlStatementRunner.executeAll(db, "CREATE TABLE IF NOT EXISTS series_episode_items (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    username TEXT NOT NULL,\n    series_id TEXT NOT NULL,\n    episode_id TEXT NOT NULL,\n    season_number INTEGER NOT NULL,\n    episode_number INTEGER NOT NULL,\n    episode_code TEXT,\n    title TEXT,\n    container_extension TEXT,\n    duration TEXT,\n    duration_secs INTEGER,\n    release_date TEXT,\n    still_path TEXT,\n    cover_big TEXT,\n    rating TEXT,\n    plot TEXT,\n    overview TEXT,\n    tmdb_id TEXT,\n    added TEXT,\n    custom_sid TEXT,\n    direct_source TEXT,\n    last_updated INTEGER NOT NULL,\n    content_hash TEXT,\n    UNIQUE(username, series_id, episode_id)\n)", "CREATE INDEX IF NOT EXISTS idx_series_episode_username ON series_episode_items (username)", "CREATE INDEX IF NOT EXISTS idx_series_episode_series ON series_episode_items (series_id)", "CREATE INDEX IF NOT EXISTS idx_series_episode_season ON series_episode_items (season_number)")
        // The composite indexes cover lookups filtered by user and series, and by user, series and
        // season, which the single-column indexes above cannot serve alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_episode_user_series ON series_episode_items (username, series_id)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_episode_user_season ON series_episode_items (username, series_id, season_number)")
    }

    /**
     * The key is case-insensitive and ignores surrounding whitespace in the username, so " Bob "
     * on server X and "bob" on server x give the same key. The pipe separator is not escaped, so a
     * username that contains "|" could produce the same key as a different username and URL pair.
     */
    private fun buildCacheKey(username: String, serverUrl: String): String {
        val safeUser = username.trim().lowercase()
        // The URL is normalized before lowercasing, so two spellings that normalize to the same
        // address share one cache key.
        val safeUrl = this.normalizeServerUrl(serverUrl).lowercase()
        return "${safeUser}|${safeUrl}"
    }

    companion object {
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
         * Raising this number makes SQLiteOpenHelper run its upgrade path on existing installs.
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
         * A single shared Gson instance, used for every JSON parse in this class.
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
         * Volatile, so a single instance published by one thread is seen fully built by the
         * others.
         */
        @Volatile
        private var instance: DatabaseHelper? = null
    }
}
