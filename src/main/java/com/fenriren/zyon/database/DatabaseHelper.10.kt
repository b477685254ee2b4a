package com.fenriren.zyon.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodStream

class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        private const val TYPE_COLUMN = "type"
        private const val ADDED_COLUMN = "added"
        private const val ADDED_AT_COLUMN = "added"
        private const val PANEL_ID_COLUMN = "panel_id"
        private const val SERIES_ID_COLUMN = "series_id"
        private const val STREAM_ID_COLUMN = "stream_id"
        private const val LAST_UPDATED_COLUMN = "last_updated"
        private const val STREAM_TYPE_COLUMN = "stream_type"
        private const val URL_COLUMN = "url"
        private const val PLOT_COLUMN = "plot"
        private const val DIRECTOR_COLUMN = "director"
        private const val GENRE_COLUMN = "genre"
    }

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
                // Null means no count is stored for this user, type and category, as distinct from
                // a stored zero.
                if (!it.moveToFirst()) return null
                it.getInt(0)
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    fun searchSeries(username: String, searchQuery: String, limit: Int): List<SeriesStream> {
        val query = searchQuery.trim()
        if (query.isEmpty()) return emptyList()
        
        val db = readableDatabase
        val results = mutableListOf<SeriesStream>()
        // The trimmed query is wrapped for a substring match; any % or _ typed by the user still
        // acts as a LIKE wildcard.
        val likeQuery = "%$query%"
        // A limit below 1 is raised to 1, so a search that finds rows always returns at least one.
        // The value is an Int, so it can only place digits into the SQL text.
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
            e.message
            // On failure the rows read so far are returned instead of an empty list.
            results
        }
    }

    fun getSeriesByIds(username: String, seriesIds: Collection<String>): List<SeriesStream> {
        if (seriesIds.isEmpty()) return emptyList()
        
        // Ids are trimmed, blanks dropped and duplicates removed so each one gets exactly one
        // placeholder.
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
                    // Keyed by the id's string form so lookups match the trimmed input ids.
                    map[item.seriesId.toString()] = item
                }
            }
        } catch (e: Exception) {
            e.message
        }
        
        // Results follow the order of the requested ids; ids with no stored row are left out, and
        // a failed query yields an empty list.
        return uniqueIds.mapNotNull { map[it] }
    }

    fun getCategoryCounts(username: String, type: String): Map<String, Int> {
        val db = readableDatabase
        // A linked map keeps rows in the order the cursor returned them.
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
                    // Rows with a null category id are skipped.
                    if (categoryId != null) {
                        map[categoryId] = cursor.getInt(1)
                    }
                }
            }
        } catch (e: Exception) {
            e.message
        }
        
        return map
    }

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
            e.message
            results
        }
    }

    fun getLastUpdated(username: String, type: String, categoryId: String?): Long {
        val db = readableDatabase
        val normalizedType = type.lowercase()
        // Null, blank and "*" all mean every category, so the query is filtered by user only.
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
                    if (scopeCategoryId != null) {
                        where.append(" AND (category_id = ? OR category_ids_json LIKE ?)")
                        args.add(scopeCategoryId)
                        // Series can sit in several categories, so besides the primary category_id
                        // the JSON list is matched by the quoted id, for example "%\"12\"%", which
                        // keeps "12" from matching "120".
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
                // MAX over no rows still yields one row holding NULL, and getLong on NULL reads as
                // 0, so an empty scope gives 0.
                if (!it.moveToFirst()) return 0L
                it.getLong(0)
            }
        } catch (e: Exception) {
            e.message
            0L
        }
    }

    fun setSelectedAuth(authId: Long) {
        val db = writableDatabase
        
        val unselectValues = ContentValues().apply {
            put("is_last_selected", 0)
        }
        // Every row is cleared first so that, if the id exists, exactly one account ends up
        // selected; an unknown id leaves none selected.
        db.update("saved_auths", unselectValues, null, null)
        
        // Mark as selected
        val values = ContentValues().apply {
            put("is_last_selected", 1)
        }
        db.update("saved_auths", values, "id = ?", arrayOf(authId.toString()))
    }

    fun closeQuietly() {
        try {
            val db = writableDatabase
            // An open transaction is ended before closing; with no prior setTransactionSuccessful
            // call its changes are rolled back.
            if (db != null && db.inTransaction()) {
                db.endTransaction()
            }
            // Any exception while closing is swallowed so shutdown code can call this
            // unconditionally.
            close()
        } catch (e: Exception) {
        }
    }

    fun setSelectedPlaylist(playlistId: Long) {
        val db = writableDatabase
        
        val unselectValues = ContentValues().apply {
            put("is_selected", 0)
        }
        // Same clear-then-set pattern as setSelectedAuth, so at most one playlist is selected.
        db.update("saved_playlists", unselectValues, null, null)
        
        val values = ContentValues().apply {
            put("is_selected", 1)
        }
        db.update("saved_playlists", values, "id = ?", arrayOf(playlistId.toString()))
    }

    /**
     * Removes every cached row for the user across all content and category tables; other users'
     * rows are untouched.
     */
    fun clearUserData(username: String) {
        val db = writableDatabase
        
        // Deleting categories and counts first.
        db.delete("saved_categories", "username = ?", arrayOf(username))
        db.delete("category_counts", "username = ?", arrayOf(username))
        
        // Each delete runs as its own statement, so a failure partway leaves the earlier tables
        // already emptied.
        db.delete("vod_items", "username = ?", arrayOf(username))
        db.delete("series_items", "username = ?", arrayOf(username))
        db.delete("live_items", "username = ?", arrayOf(username))
        db.delete("live_item_categories", "username = ?", arrayOf(username))
    }
}
