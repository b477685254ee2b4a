package com.fenriren.zyon.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.VodProgress
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.utils.CacheManager

class DatabaseHelper(private val context: Context) :
    SQLiteOpenHelper(context, null, null, 1) {

    // Update episode details (overview, still_path)
    fun updateEpisodeDetails(username: String, episodeId: String, overview: String?, stillPath: String?) {
        val db = writableDatabase
        val values = ContentValues().apply {
            // A null overview clears the stored overview. A null still path leaves the stored
            // value as it is.
            overview?.let { put("overview", it) } ?: putNull("overview")
            stillPath?.let { put("still_path", it) }
            put("last_updated", System.currentTimeMillis())
        }
        try {
            // If no row matches username and episode id, nothing is updated and nothing is
            // inserted. Errors are swallowed, so the caller cannot tell a failed update from a
            // successful one.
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
     * Returns 0 when there are no matching rows or when the query fails.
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
            e.message
        }
        return count
    }

    /**
     * Categories with no items do not appear in the map, so callers should treat a missing key as
     * zero.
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
            e.message
        }
        return counts
    }

    fun getVodItemsByStreamIds(username: String, streamIds: Collection<String>): List<VodStream> {
        // An empty list returns early, because "IN ()" is not valid SQL.
        if (streamIds.isEmpty()) {
            return emptyList()
        }
        val db = readableDatabase
        val items = mutableListOf<VodStream>()
        val placeholders = streamIds.joinToString(",") { "?" }
        // Username is bound to the first "?", and the stream ids fill the IN list in order. For 3
        // ids the SQL reads "IN (?,?,?)" and the args are [username, id1, id2, id3].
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
            e.message
        }
        return items
    }

    fun getVodItemsPage(username: String, limit: Int, offset: Int): List<VodStream> {
        val db = readableDatabase
        val items = mutableListOf<VodStream>()
        // The added value may be stored with surrounding double quotes, so the quotes are stripped
        // before the cast so that it sorts numerically. The num and stream_id tie-breakers make
        // the order stable, so the pages stay consistent.
        val sortOrder = "CAST(REPLACE(added, '\"', '') AS INTEGER) DESC, num ASC, stream_id ASC"
        // SQLite reads "offset,limit" as skip offset, then take limit. With limit 50 and offset
        // 100, rows 101 to 150 are returned. A limit of zero or less sets no limit clause, so
        // every row is returned.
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
            e.message
        }
        return items
    }

    fun deleteSavedAuth(authId: Long): Int {
        // The auth row is read before the delete, because its username and portal are needed
        // afterwards to clear the cache, and the row is gone once it is deleted.
        val auth = findAuthById(authId)
        val count = writableDatabase.delete("saved_auths", "id = ?", arrayOf(authId.toString()))
        // The cache is cleared only when a row was actually deleted and its details were found. A
        // cache failure does not change the returned delete count.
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

    fun deleteSavedPlaylist(playlistId: Long): Int {
        return writableDatabase.delete("saved_playlists", "id = ?", arrayOf(playlistId.toString()))
    }

    fun getLiveStreamsByCategory(
        username: String,
        categoryId: String,
        limit: Int,
        offset: Int
    ): List<LiveStream> {
        val db = readableDatabase
        val streams = mutableListOf<LiveStream>()
        // The offset and limit are written straight into the SQL rather than bound. Both are Ints,
        // so only numbers can reach the SQL text.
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
            // The join matches on both stream_id and username, so two users who share a stream_id
            // never see each other's items.
            db.rawQuery(sql, arrayOf(username, categoryId)).use { cursor ->
                while (cursor.moveToNext()) {
                    streams.add(liveStreamFromCursor(cursor))
                }
            }
        } catch (e: Exception) {
            e.message
        }
        return streams
    }

    /**
     * Returns null when no progress row exists or when the query fails. A completed value counts
     * as true only if it is exactly 1.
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
            e.message
            null
        }
    }

    fun hasSavedAuths(): Boolean {
        val db = readableDatabase
        // COUNT(*) always returns exactly one row, so reading column 0 after moveToFirst is valid
        // even when the table is empty.
        return db.rawQuery("SELECT COUNT(*) FROM saved_auths", null).use { cursor ->
            cursor.moveToFirst()
            cursor.getInt(0) > 0
        }
    }

    fun hasSavedPortals(): Boolean {
        val db = readableDatabase
        // COUNT(*) always returns exactly one row, so reading column 0 after moveToFirst is valid
        // even when the table is empty.
        return db.rawQuery("SELECT COUNT(*) FROM saved_portals", null).use { cursor ->
            cursor.moveToFirst()
            cursor.getInt(0) > 0
        }
    }

    fun hasCategoryItems(username: String, type: String): Boolean {
        val db = readableDatabase
        val normalizedType = type.lowercase()
        // The lookup uses the type exactly as passed, while the table choice below uses its
        // lowercase form. So "LIVE" can fail here even though it would map to live_items.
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
        // An unknown type returns false rather than running a query against a guessed table.
        val (tableName, usernameColumn) = when (normalizedType) {
            "live" -> "live_items" to "username"
            "series" -> "series_items" to "username"
            "vod" -> "vod_items" to "username"
            else -> return false
        }

        // The query only checks whether any row exists for the user, not for any particular
        // category.
        return try {
            db.rawQuery(
                "SELECT 1 FROM $tableName WHERE $usernameColumn = ? LIMIT 1",
                arrayOf(username)
            ).use { cursor ->
                cursor.moveToFirst()
            }
        } catch (e: Exception) {
            e.message
            false
        }
    }

    fun getLiveStreamsByIds(username: String, streamIds: Collection<String>): List<LiveStream> {
        // An empty list returns early, because "IN ()" is not valid SQL.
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
            e.message
        }
        return streams
    }

    companion object {
        private const val CONTENT_HASH_COLUMN = "content_hash"
        private const val USERNAME_COLUMN = "username"
        private const val USER_FAVORITES_TABLE = "user_favorites"
        private const val CONTENT_TYPE_COLUMN = "content_type"
        private const val COLUMN_IS_LAST_SELECTED = "is_last_selected"
        private const val ADDED_AT_COLUMN = "added_at"
        private const val CONTENT_NAME_COLUMN = "content_name"
        private const val CONTENT_ICON_COLUMN = "content_icon"
        private const val VOD_ITEMS_TABLE = "vod_items"
        private const val ENTRY_TYPE_COLUMN = "type"
        private const val ITEM_COUNT = "item_count"
        private const val ROW_ID_COLUMN = "id"
        private const val TYPE_COLUMN = "type"
        private const val ADDED = "added"
        private const val ADDED_AT = "added"
        private const val PANEL_ID_COLUMN = "panel_id"
        private const val SERIES_ID_COLUMN2 = "series_id"
        private const val STREAM_ID_ALT_COLUMN = "stream_id"
    }
}
