package com.fenriren.zyon.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.Playlist
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.VodStream
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

/**
 * The null name makes SQLiteOpenHelper open an in-memory database, so every table here lasts only
 * as long as the open connection.
 */
class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, /* name */ null, /* factory */ null, 1) {

    companion object {
        private const val RATING_5BASED = "rating_5based"
        private const val COLUMN_NAME = "name"
        private const val TYPE_COLUMN = "type"
        private const val ADDED = "added"
        /**
         * Same column text as ADDED; either constant refers to the one "added" column.
         */
        private const val ADDED_AT = "added"
        private const val LAST_UPDATED2 = "last_updated"
        private const val PANEL_ID_COLUMN = "panel_id"
        private const val SERIES_ID_COLUMN2 = "series_id"
        private const val URL = "url"
        private const val COVER = "cover"
        private const val LAST_MODIFIED_COLUMN = "last_modified"
        private const val EPISODE_RUN_TIME = "episode_run_time"
        private const val POSITION = "position"
        private const val SAVED_AUTHS_TABLE = "saved_auths"
        private const val LAST_UPDATED = "last_updated"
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

            val clausePieces = mutableListOf<String>()
            val whereArgs = mutableListOf<String>()

            if (categoryIds.isNotEmpty() && searchColumns.isNotEmpty()) {
                // One OR-group per category id, each testing every search column
                val placeholders =
                    categoryIds.map { "(" + searchColumns.joinToString(" OR ") { "$it LIKE ?" } + ")" }
                        .joinToString(" OR ", "(", ")")

                clausePieces.add(placeholders)
                for (categoryId in categoryIds) {
                    // LIKE with % on both sides matches the id anywhere in the column text, so id
                    // "1" also matches "12" or "21".
                    val pattern = "%" + categoryId + "%"
                    // Each id's pattern is pushed once per search column, matching the "?" order
                    // built above; two ids over three columns give six args.
                    repeat(searchColumns.size) { whereArgs.add(pattern) }
                }
            }

            if (categoryNames.isNotEmpty()) {
                val placeholders = categoryNames.joinToString(",") { "?" }
                clausePieces.add("$categoryNameColumn IN ($placeholders)")
                whereArgs.addAll(categoryNames)
            }

            // With no id and no name filters the clause matches no rows, so an empty selection
            // returns nothing rather than the whole table.
            val whereClause = if (clausePieces.isEmpty()) "1=0" else clausePieces.joinToString(" OR ")
            return whereClause to whereArgs
        }
    }

    /**
     * Blank or null input gives null; text that the JsonParser.f call rejects is wrapped in JsonPrimitive instead
     * of failing.
     */
    private fun String?.parseJson(): JsonElement? {
        if (this.isNullOrBlank()) return null
        return try {
            JsonParser.parseString(this.trim())
        } catch (e: Exception) {
            JsonPrimitive(this.trim())
        }
    }

    fun countSeriesItems(username: String): Int {
        val dbClass = readableDatabase
        try {
            val sql = "SELECT COUNT(*) FROM series_items WHERE username = ?"
            dbClass.rawQuery(sql, arrayOf(username)).use { cursor ->
                if (cursor.moveToFirst()) return cursor.getInt(0)
            }
        } catch (e: Exception) {
            // The error is discarded and the count falls back to 0.
            e.message
        }
        return 0
    }

    fun countVodItems(username: String): Int {
        val dbClass = readableDatabase
        try {
            val sql = "SELECT COUNT(*) FROM vod_items WHERE username = ?"
            dbClass.rawQuery(sql, arrayOf(username)).use { cursor ->
                if (cursor.moveToFirst()) return cursor.getInt(0)
            }
        } catch (e: Exception) {
            e.message
        }
        return 0
    }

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
        // The URL is normalized before storing so later lookups by server compare the same form.
        val normalizedServerUrl = normalizeServerUrl(serverUrl)

        val values = ContentValues().apply {
            put("username", username)
            put("password", password)
            put("server_url", normalizedServerUrl)
            put("message", message)
            put("status", status)
            put("exp_date", expDate)
            // A null portalId leaves the stored portal_id unchanged rather than clearing it.
            if (portalId != null) {
                put("portal_id", portalId)
            }
        }

        val updated = db.update(
            SAVED_AUTHS_TABLE, values,
            "id = ?", arrayOf(authId.toString())
        )
        // False when no row has this id; nothing is inserted.
        return updated > 0
    }

    fun countLiveItemCategories(username: String, categoryId: String): Int {
        val database = readableDatabase
        try {
            val sql = "SELECT COUNT(*) FROM live_item_categories WHERE username = ? AND category_id = ?"
            database.rawQuery(sql, arrayOf(username, categoryId)).use { cursor ->
                if (cursor.moveToFirst()) return cursor.getInt(0)
            }
        } catch (e: Exception) {
            e.message

        }
        return 0
    }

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
            e.message
        }
        return 0
    }

    fun saveCategoryCounts(
        username: String,
        type: String,
        updatedCounts: Map<String, Int>,
        removedCategories: Collection<String>
    ) {
        // Nothing to change, so no write transaction is opened.
        if (updatedCounts.isEmpty() && removedCategories.isEmpty()) return
        val db = writableDatabase
        val now = System.currentTimeMillis()

        // Deletes and upserts share one transaction so a failure part-way leaves the previous
        // counts intact.
        db.beginTransaction()
        try {
            if (removedCategories.isNotEmpty()) {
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

            // CONFLICT_REPLACE overwrites an existing row only if the table has a unique key
            // covering these columns; otherwise duplicates accumulate.
            for ((categoryId, count) in updatedCounts) {
                val values = ContentValues().apply {
                    put("username", username)
                    put("type", type)
                    put("category_id", categoryId)
                    put("item_count", count)
                    put("last_updated", now)
                }
                db.insertWithOnConflict(
                    "category_counts",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                )
            }
            // Reached only when every statement succeeded; on an exception the transaction rolls
            // back at endTransaction.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            // The exception is swallowed, so callers cannot tell a rolled-back save from a
            // completed one.
            e.message
        } finally {
            db.endTransaction()
        }
    }

    fun getVodStreamsPage(
        username: String,
        categoryId: String,
        limit: Int,
        offset: Int
    ): List<VodStream> {
        val db = readableDatabase
        val vodStreams = mutableListOf<VodStream>()

        try {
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
            // Query errors yield whatever rows were read so far, possibly an empty list.
            e.message
        }

        return vodStreams
    }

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
            e.message

        }
        return 0
    }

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

    fun countSeriesInCategory(username: String, categoryId: String): Int {
        // "all" in any letter case counts every series for the user without category filtering.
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
            // Rows from the SQL filter are checked again with cursorHasCategory, so a loose LIKE
            // match is not counted unless the row really carries the category.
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
            // Any failure reports zero, indistinguishable from an empty category.
            0
        }
    }
}
