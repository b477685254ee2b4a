package com.fenriren.zyon.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.Playlist
import com.fenriren.zyon.models.Portal
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesStream
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.utils.VodSyncLogger
import java.util.concurrent.atomic.AtomicBoolean

class DatabaseHelper(
        private val context: Context
    ) :
    SQLiteOpenHelper(
        context,
        "zyon.db",
        null,
        1
    ) {
    private val initialized = AtomicBoolean(false)

    companion object Companion {
        private const val COLUMN_LAST_UPDATED = "last_updated"
        private const val COLUMN_ID = "id"
        private const val COLUMN_CATEGORY_ID = "category_id"
        private const val COLUMN_STREAM_TYPE = "stream_type"
        private const val COLUMN_ITEM_COUNT = "item_count"
        private const val COLUMN_RATING = "rating"
        private const val TABLE_SAVED_CONTENT = "saved_content"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_VOD_ADDED = "added"
        private const val COLUMN_ADDED = "added"
        private const val COLUMN_PANEL_ID = "panel_id"
        private const val COLUMN_SERIES_ID = "series_id"
        private const val COLUMN_URL = "url"
        private const val COLUMN_COVER = "cover"
    }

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
            // A failed query is swallowed and the caller gets whatever rows were read before the
            // error, possibly an empty list, never an exception.
            ignored.message
        }

        return items
    }

    fun loadSeriesStreams(
        username: String, sinceTimestampSeconds: Long
    ): List<SeriesStream> {
        val db = readableDatabase
        val items = ArrayList<SeriesStream>()
        try {
            // last_modified may be stored with surrounding double quotes, so they are stripped
            // before the cast; rows whose value does not parse as a number cast to 0 and drop out
            // for any positive cutoff. Ordering is newest first, then num, then series_id so ties
            // come back in a stable order.
            val sql = "SELECT * FROM series_items\nWHERE username = ?\nAND CAST(REPLACE(last_modified, '\"', '') AS INTEGER) >= ?\nORDER BY CAST(REPLACE(last_modified, '\"', '') AS INTEGER) DESC, num ASC, series_id ASC"
            db.rawQuery(
                sql, arrayOf(username, sinceTimestampSeconds.toString())
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(seriesStreamFromCursor(cursor, null))
                }
            }
        } catch (ignored: Exception) {
            ignored.message
        }

        return items
    }

    fun loadVodStreams(
        username: String, sinceTimestampSeconds: Long
    ): List<VodStream> {
        val db = readableDatabase
        val items = ArrayList<VodStream>()
        try {
            // Same filter as the series query but on added: a quoted value such as "1700000000"
            // becomes 1700000000 and is compared with the cutoff in seconds, so passing 0 returns
            // every row for the user.
            val sql = "SELECT * FROM vod_items\nWHERE username = ?\nAND CAST(REPLACE(added, '\"', '') AS INTEGER) >= ?\nORDER BY CAST(REPLACE(added, '\"', '') AS INTEGER) DESC, num ASC, stream_id ASC"
            db.rawQuery(
                sql, arrayOf(username, sinceTimestampSeconds.toString())
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(vodStreamFromCursor(cursor, null))
                }
            }
        } catch (ignored: Exception) {
            ignored.message
        }

        return items
    }

    fun loadSavedAuths(): List<SavedAuth> {
        val savedAuths = ArrayList<SavedAuth>()
        val db = readableDatabase
        // Unlike the other loaders this query is not wrapped in try, so a missing table or column
        // propagates to the caller.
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

    fun loadPortals(): List<Portal> {
        val portals = ArrayList<Portal>()
        val db = readableDatabase
        // Sorted by name so lists built from this come back in alphabetical order; a missing
        // column throws from getColumnIndexOrThrow rather than being skipped.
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

    fun loadPortal(panelId: String): Portal? {
        val db = readableDatabase
        val cursor = db.query(
            "saved_portals",
            null, "panel_id = ?", arrayOf(panelId),
            null, null, null
        )
        return cursor.use {
            // Only the first matching row is used, so if panel_id is repeated the others are
            // ignored; no match returns null.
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

    fun createLiveStreamQuery(username: String): LiveBulkSession {
        return LiveBulkSession(username)
    }

    /**
     * A null categoriesToReplace is passed straight into the session, which decides what null
     * means for replacement.
     */
    fun createVodSyncRequest(
        username: String, categoriesToReplace: Set<String>?
    ): VodBulkSession {
        return VodBulkSession(username, categoriesToReplace)
    }

    fun createSeriesSyncRequest(
        username: String, categoriesToReplace: Set<String>?
    ): SeriesBulkSession {
        return SeriesBulkSession(username, categoriesToReplace)
    }

    fun loadPlaylists(): List<Playlist> {
        val playlists = ArrayList<Playlist>()
        val db = readableDatabase
        try {
            // Newest playlists come first; any error inside returns the playlists read so far
            // instead of throwing.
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
            // Failures are logged and not rethrown, so the caller cannot tell a failed delete from
            // deleting nothing.
            VodSyncLogger.error(context, "DatabaseHelper", "Erro ao remover VODs da categoria " + categoryId + " para " + username + ": " + e.message, e)
        }

    }

}
