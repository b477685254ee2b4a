package com.fenriren.zyon.database

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.KidsContentItem
import com.fenriren.zyon.models.KidsContentPage
import com.fenriren.zyon.models.KidsContentType
import com.fenriren.zyon.models.SeriesStream
import java.io.File
import java.util.Locale

class DatabaseHelper private constructor(private val context: Context) : SQLiteOpenHelper(
    context,
    DATABASE_NAME,
    null,
    DATABASE_VERSION
) {

    companion object {
        private const val DATABASE_NAME = "zyon.db"
        private const val DATABASE_VERSION = 12

        // Colunas
        private const val COLUMN_ID = "id"
        private const val COLUMN_TYPE = "type"
        private const val COLUMN_ADDED = "added"
        private const val COLUMN_FAVORITE_ADDED = "added"
        private const val COLUMN_CUSTOM_SID = "custom_sid"
        private const val COLUMN_LIVE_LAST_UPDATED = "last_updated"
        private const val COLUMN_VOD_LAST_UPDATED = "last_updated"
        private const val COLUMN_SERIES_LAST_UPDATED = "last_updated"
        private const val COLUMN_PANEL_ID = "panel_id"
        private const val COLUMN_URL = "url"
        private const val COLUMN_COVER = "cover"
        private const val COLUMN_TV_ARCHIVE = "tv_archive"
        private const val COLUMN_LAST_SYNC = "last_sync"

        @Volatile
        private var instance: DatabaseHelper? = null

        fun getInstance(context: Context): DatabaseHelper =
            instance ?: synchronized(this) {
                instance ?: openWithRetry(context.applicationContext).also { helper ->
                    instance = helper
                }
            }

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
                    if (attempt == 1) throw e
                    // Banco corrompido: apaga os arquivos e tenta de novo
                    deleteDatabaseFiles(context)
                }
            }

            throw lastError ?: IllegalStateException("Falha ao inicializar banco local")
        }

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

        private fun deleteFile(file: File) {
            try {
                if (file.exists() && !file.delete()) {
                }
            } catch (e: Exception) {
            }
        }
    }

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

    fun queryContentPage(
        username: String,
        genreTokens: List<String>,
        limit: Int,
        offset: Int,
        searchQuery: String?,
    ): KidsContentPage {
        if (genreTokens.isEmpty() || limit <= 0) return KidsContentPage(emptyList(), false)

        ensureVodGenresPopulated()

        val cleanTokens = genreTokens.mapNotNull { token ->
            token.trim().takeIf { it.isNotEmpty() }
        }
        if (cleanTokens.isEmpty()) return KidsContentPage(emptyList(), false)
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

        val vodCategoryIds = (requestedIds + vodGenreIds).toSet().toList()


        if (isDebugBuild()) {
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

        val (movieWhereGenre, moviesArgs) = buildWhereClause(
            requestedNames = requestedNames,
            categoryIds = vodCategoryIds,
            genreColumns = listOf("genre"),
            categoryColumn = "category_id",
        )

        val seriesCategoryIds = emptyList<String>()
        val (seriesWhereGenre, seriesArgs) = buildWhereClause(
            requestedNames = requestedNames,
            categoryIds = seriesCategoryIds,
            genreColumns = listOf("genre"),
            categoryColumn = "category_id",
        )

        val fetchLimit = limit + 1
        val normalizedSearchQuery = searchQuery
            ?.trim()
            ?.lowercase(Locale.getDefault())
            ?.takeIf { it.isNotEmpty() }
        val movieSearchClause = if (normalizedSearchQuery == null || normalizedSearchQuery.isBlank()) "" else "AND LOWER(name) LIKE ?"
        val seriesSearchClause = if (normalizedSearchQuery == null || normalizedSearchQuery.isBlank()) "" else "AND (LOWER(name) LIKE ? OR LOWER(title) LIKE ?)"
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
                    val type = if (cursor.getString(cursor.getColumnIndexOrThrow("content_type")) == "vod") {
                        KidsContentType.MOVIE
                    } else {
                        KidsContentType.SERIES
                    }

                    items.add(
                        KidsContentItem(
                            type = type,
                            streamId = cursor.getString(cursor.getColumnIndexOrThrow("item_id"))?.toLongOrNull() ?: 0L,
                            name = cursor.getString(cursor.getColumnIndexOrThrow("display_title")).orEmpty(),
                            categoryId = parseFirstCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("poster_url"))),
                            genre = cursor.getString(cursor.getColumnIndexOrThrow("genre_text")),
                            year = cursor.getString(cursor.getColumnIndexOrThrow("year_text")),
                            rating = cursor.getString(cursor.getColumnIndexOrThrow("rating_text")),
                        )
                    )
                }
            }
        } catch (e: Exception) {
            return KidsContentPage(emptyList(), false)
        }

        val hasMoreItems = items.size > limit
        while (items.size > limit) items.removeAt(items.lastIndex)

        return KidsContentPage(items = items, hasMoreItems = hasMoreItems)
    }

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

    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.enableWriteAheadLogging()
    }

}
