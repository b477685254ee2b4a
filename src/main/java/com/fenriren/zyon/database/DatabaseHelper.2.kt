package com.fenriren.zyon.database

import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.Category
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.utils.VodSyncLogger
import com.google.gson.reflect.TypeToken
import java.util.Locale
import com.google.gson.Gson

// This excerpt shows one section of the DatabaseHelper class: category matching,
// VOD log previews, episode codes, saved-auth lookups and saved series caching.
// Members declared in other sections that this code uses:
// private const val DATABASE_NAME: String
// fun loadSavedCategories(username: String, type: String): String?
// fun createSeriesSyncRequest(username: String, categoriesToReplace: Set<String>? = null): SeriesBulkSession
class DatabaseHelper private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_VERSION = 18

        private const val COLUMN_ID = "id"
        private const val COLUMN_USERNAME = "username"
        private const val COLUMN_IS_LAST_SELECTED = "is_last_selected"
        private const val COLUMN_JSON_DATA = "json_data"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_PANEL_ID = "panel_id"
        private const val COLUMN_URL = "url"
        private const val COLUMN_NUM = "num"
        private const val COLUMN_ADDED = "added"
        /**
         * Same column name as COLUMN_TYPE; both refer to "type".
         */
        private const val COLUMN_TYPE_2 = "type"

        private const val COLUMN_ID_2 = "id"
        private const val COLUMN_USERNAME_2 = "username"
        private const val COLUMN_STREAM_ID = "stream_id"
        private const val COLUMN_NUM_2 = "num"
        private const val COLUMN_NAME = "name"
        private const val COLUMN_YEAR = "year"
        private const val COLUMN_STREAM_TYPE = "stream_type"
        private const val COLUMN_STREAM_ICON = "stream_icon"
        private const val COLUMN_RATING = "rating"
        private const val COLUMN_RATING_5BASED = "rating_5based"
        private const val COLUMN_GENRE = "genre"
        private const val COLUMN_ADDED_2 = "added"
        private const val COLUMN_CUSTOM_SID = "custom_sid"
        private const val COLUMN_SERIES_ID = "series_id"
        private const val COLUMN_COVER = "cover"

        private val JSON: Gson = Gson()
    }

    private val context = context.applicationContext

    /**
     * A missing applicationInfo counts as not debuggable.
     */
    private fun isDebuggable(): Boolean =
        ((context.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Logs at most limit entries as "#id@category:title"; titles lose line breaks and are cut to
     * 40 characters so each entry stays on one log line.
     */
    private fun logVodPreview(prefix: String, vods: List<VodStream>, limit: Int = 5) {
        if (vods.isEmpty()) return
        val preview = vods.take(limit).joinToString("; ") { vod ->
            val safeTitle = vod.name?.replace('\n', ' ')?.replace('\r', ' ')?.take(40) ?: "(sem nome)"
            val safeCategory = vod.categoryId ?: "?"
            "#${vod.streamId}@$safeCategory:$safeTitle"
        }
        VodSyncLogger.debug(context, "DatabaseHelper", "$prefix - total=${vods.size}, preview=$preview")
    }

    /**
     * Returns ids of saved categories whose lowercased name contains any token as a substring; for
     * example the token "kids" matches "Kids Movies" and "4K Kids". Empty tokens, no saved
     * categories or unreadable JSON all give an empty list.
     */
    private fun matchCategoryIds(username: String, type: String, tokens: List<String>): List<String> {
        if (tokens.isEmpty()) return emptyList()
        val json = loadSavedCategories(username, type) ?: return emptyList()

        return try {
            val categories: List<Category> = JSON.fromJson(json, object : TypeToken<List<Category>>() {}.type) ?: emptyList()
            // Tokens and names are lowercased with the same default locale so the substring test
            // is case-insensitive.
            val normalizedTokens = tokens.map { it.lowercase(Locale.getDefault()) }
            categories.mapNotNull { category ->
                val name = category.categoryName.lowercase(Locale.getDefault())
                if (normalizedTokens.any { name.contains(it) }) {
                    category.categoryId
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.message
            emptyList()
        }
    }

    /**
     * Pads to at least two digits: season 3, episode 7 gives "S03E07"; values of 100 or more keep
     * all digits. Locale.US keeps the digits ASCII regardless of device locale.
     */
    private fun formatEpisodeCode(season: Int, episode: Int): String =
        String.format(Locale.US, "S%02dE%02d", season, episode)

    // Checks the single category column first, then the JSON list of category ids.
    private fun cursorHasCategory(cursor: android.database.Cursor, categoryId: String): Boolean {
        // A match on the single column short-circuits, so the JSON column is read only when it
        // differs.
        val legacy = cursor.getString(cursor.getColumnIndexOrThrow("category_id")) == categoryId
        if (legacy) return true
        // A null JSON column means no match rather than an error.
        val json = cursor.getString(cursor.getColumnIndexOrThrow("category_ids_json")) ?: return false
        return try {
            // Both a JSON array of ids and a single JSON value are accepted; numeric ids are
            // compared as whole numbers, so 12 or 12.0 matches "12".
            val element = JsonParser.parseString(json)
            when {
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
            // Unparseable JSON falls back to a text match: the quoted id anywhere in the string,
            // or the whole trimmed string equal to the id.
            json.contains("\"$categoryId\"") || json.trim() == categoryId
        }
    }

    private fun cacheSavedSeries(db: SQLiteDatabase) {
        // If the saved_content query fails, nothing is cached and the method returns quietly.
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
            e.message
            return
        }

        // Any failure while reading or inserting stops caching without propagating to the caller.
        try {
            val savedSeries = mutableMapOf<String, MutableList<SeriesStream>>()

            cursor.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows without a username or JSON payload are skipped, since they cannot be
                    // grouped or decoded.
                    val savedUsername = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_USERNAME_2)) ?: continue
                    // "0" is used when the row has no category so the fallback above never
                    // receives null.
                    val fallbackCategoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id")) ?: "0"
                    val json = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_DATA)) ?: continue
                    // A malformed JSON row yields an empty list and is skipped; other rows still
                    // load.
                    val series: List<SeriesStream> = try {
                        JSON.fromJson(json, object : TypeToken<List<SeriesStream>>() {}.type) ?: emptyList()
                    } catch (e: Exception) {
                        e.message
                        emptyList()
                    }
                    if (series.isNotEmpty()) {
                        savedSeries.getOrPut(savedUsername) { mutableListOf() }
                            .addAll(series.map { item ->
                                // Series without their own category take the row's category
                                if (item.categoryId.isNullOrBlank()) {
                                    // Blank or missing category ids take the row's category_id,
                                    // which becomes "0" when that column is null, so every cached
                                    // series has at least one category.
                                    item.copy(categoryIds = JsonPrimitive(fallbackCategoryId))
                                } else {
                                    item
                                }
                            })
                    }
                }
            }

            // One sync session per user, opened only after all rows are read and the cursor is
            // closed; the session is closed even if insertBatch throws.
            for ((savedUsername, items) in savedSeries) {
                if (items.isEmpty()) continue
                createSeriesSyncRequest(savedUsername).use { session ->
                    session.insertBatch(items)
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Returns the first matching row or null; missing message, status and exp_date become "",
     * "active" and "N/A".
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
     * Builds the SavedAuth the same way as findAuthById; if several rows share a portal_id, only
     * the first returned is used.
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
}
