package com.fenriren.zyon.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.utils.VodSyncLogger

/**
 * onCreate runs only when the database file does not yet exist, so schema changes here reach
 * existing installs only if DATABASE_VERSION is raised and the upgrade path handles them.
 */
class DatabaseHelper(private val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "ZyonIPTV.db"
        /**
         * Bump this whenever a CREATE statement or index in onCreate changes; otherwise existing
         * databases keep the old schema.
         */
        private const val DATABASE_VERSION = 1

        private const val TABLE_VOD_ITEMS = "vod_items"
        private const val STREAM_ID_COLUMN = "stream_id"
        private const val TYPE_COLUMN = "type"
        private const val PANEL_ID_COLUMN = "panel_id"

        // Table: series_items
        private const val TABLE_SERIES_ITEMS = "series_items"
        private const val SERIES_ID_COLUMN2 = "series_id"
        private const val LAST_MODIFIED_COLUMN2 = "last_modified"

        /**
         * Holds the same column name as STREAM_ID_COLUMN, so either constant addresses the same
         * column.
         */
        private const val STREAM_ID_ALT_COLUMN = "stream_id"

        // Table: live_items
        private const val TABLE_LIVE_ITEMS = "live_items"
        private const val NAME_COLUMN = "name"

        // Table: live_item_categories
        private const val TABLE_LIVE_ITEM_CATEGORIES = "live_item_categories"
        private const val CATEGORY_ID_COLUMN = "category_id"

        // Additional columns
        private const val TITLE_COLUMN2 = "title"
        private const val RELEASE_DATE_ALT_COLUMN = "release_date_alt"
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
        // An empty list returns before the transaction, so the category's existing rows are kept
        // rather than wiped.
        if (vodStreams.isEmpty()) {
            VodSyncLogger.warn(context, "DatabaseHelper", "saveVodItemsBatch: lista vazia recebida (user=$username, category=$categoryId)")
            return 0
        }
        VodSyncLogger.info(context, "DatabaseHelper", "saveVodItemsBatch: iniciando persistência de ${vodStreams.size} itens (user=$username, category=$categoryId)")
        logVodPreview("saveVodItemsBatch preview", vodStreams)
        // Delete and inserts share one transaction, so readers never see the category emptied
        // without its replacement rows.
        val db = writableDatabase
        var totalInserted = 0
        // Every row of one batch gets the same last_updated value, which lets the whole batch be
        // identified as one refresh.
        val updateTimestamp = System.currentTimeMillis()
        val startTime = System.currentTimeMillis()

        // If any step throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // both the delete and the inserts.
        db.beginTransaction()
        try {
            // Apaga dados antigos desta categoria
            val deleted = db.delete(
                TABLE_VOD_ITEMS,
                "$USERNAME_COLUMN = ? AND $CATEGORY_ID_COLUMN = ?",
                arrayOf(username, categoryId)
            )
            // Only rows already tagged with this category are removed here. A stream stored under
            // another category is not deleted here but is overwritten below through the unique
            // key.
            VodSyncLogger.debug(context, "DatabaseHelper", "saveVodItemsBatch: registros antigos removidos=$deleted (user=$username, category=$categoryId)")

            for (vodStream in vodStreams) {
                // A streamId of 0 is treated as absent, and that item is skipped rather than
                // stored.
                val streamId = vodStream.streamId.takeIf { it != 0L }
                if (streamId == null) {
                    VodSyncLogger.warn(context, "DatabaseHelper", "saveVodItemsBatch: ignorando item sem streamId (user=$username, category=$categoryId)")
                    continue
                }

                val values = ContentValues().apply {
                    put(USERNAME_COLUMN, username)
                    // stream_id is a TEXT column, so the numeric id is stored as its decimal
                    // string. The unique key on username and stream_id compares these strings.
                    put(STREAM_ID_COLUMN, streamId.toString())
                    // Preferência para o campo "name"; se ausente, cai para "title"
                    val titleElement = vodStream.nameElement ?: vodStream.titleElement
                    put(NAME_COLUMN, titleElement.elementToString())
                    put(YEAR_COLUMN, vodStream.yearElement.elementToString())
                    put(CATEGORY_ID_COLUMN, categoryId)
                    put(STREAM_TYPE_COLUMN, vodStream.streamTypeElement.elementToString())
                    put(STREAM_ICON_COLUMN, vodStream.streamIconElement.elementToString())
                    put(RATING_COLUMN, vodStream.ratingElement.elementToString())
                    put(RATING_5BASED_COLUMN, vodStream.rating5BasedElement.elementToString())
                    put(GENRE_COLUMN, vodStream.genreElement.elementToString())
                    put(ADDED_COLUMN, vodStream.addedElement.elementToString())
                    put(CONTAINER_EXTENSION_COLUMN, vodStream.containerExtensionElement.elementToString())
                    put(CUSTOM_SID_COLUMN, vodStream.customSidElement.elementToString())
                    put(DIRECT_SOURCE_COLUMN, vodStream.directSourceElement.elementToString())
                    // last_updated is written as epoch milliseconds.
                    put(LAST_UPDATED_COLUMN, updateTimestamp)
                }

                // vod_items is UNIQUE on username and stream_id, so REPLACE deletes any earlier
                // row for that pair, including one under a different category, and inserts a new
                // row with a new id. The same streamId appearing twice in one list leaves only the
                // last copy.
                val rowId = db.insertWithOnConflict(
                    TABLE_VOD_ITEMS,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
                )

                // insertWithOnConflict returns -1 on failure. Failed rows are logged and not
                // counted, and the loop goes on.
                if (rowId != -1L) {
                    totalInserted++
                    if (totalInserted % 1000 == 0) {
                        // Progress is logged once per 1000 successful inserts, e.g. at 1000, 2000
                        // and 3000 for a list of 3500.
                        VodSyncLogger.debug(context, "DatabaseHelper", "saveVodItemsBatch: progresso $totalInserted/${vodStreams.size} (user=$username, category=$categoryId)")
                    }
                } else {
                    VodSyncLogger.warn(context, "DatabaseHelper", "saveVodItemsBatch: falha ao inserir streamId=$streamId (user=$username, category=$categoryId)")
                }
            }

            // This must be the last database step in the try block; anything that throws after it
            // would still let the transaction commit.
            db.setTransactionSuccessful()
            val elapsed = System.currentTimeMillis() - startTime
            // first and last report the raw list ends, which may include skipped items with
            // streamId 0.
            VodSyncLogger.info(context, "DatabaseHelper", "saveVodItemsBatch: concluído em ${elapsed}ms com $totalInserted inseridos (user=$username, category=$categoryId, first=${vodStreams.firstOrNull()?.streamId}, last=${vodStreams.lastOrNull()?.streamId})")
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so callers see only the returned count.
            VodSyncLogger.error(context, "DatabaseHelper", "Erro ao salvar VODs em lote (user=$username, category=$categoryId): ${e.message}", e)
        } finally {
            db.endTransaction()
        }

        return totalInserted
    }

    /**
     * Returns the newest last_updated among the category rows for this user and type, or 0 when
     * there are none. Callers can read 0 as "never fetched".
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

        // use closes the cursor even on the early return inside the block.
        cursor.use {
            return if (it.moveToFirst()) {
                it.getLong(it.getColumnIndexOrThrow(LAST_UPDATED_COLUMN))
            } else {
                0L
            }
        }
    }

    /**
     * vod_progress is UNIQUE on username and stream_id, so each user keeps one progress row per
     * stream, and each save replaces it.
     */
    fun saveVodProgress(username: String, streamId: String, position: Long, duration: Long, completed: Boolean) {
        val db = writableDatabase
        // This is a fraction, not a percent: position 30000 with duration 120000 gives 0.25. A
        // duration of 0 or less yields 0.0, which avoids dividing by zero.
        val percentage = if (duration > 0) position.toDouble() / duration else 0.0

        val values = ContentValues().apply {
            put(USERNAME_COLUMN, username)
            put(STREAM_ID_COLUMN, streamId)
            put("position", position)
            put("duration", duration)
            put(PERCENTAGE_COLUMN, percentage)
            put(LAST_WATCHED_COLUMN, System.currentTimeMillis())
            // SQLite has no boolean type, so completed is stored as 1 or 0.
            put("completed", if (completed) 1 else 0)
        }

        // Insert failures are swallowed, so a lost progress save is never reported to the caller.
        try {
            db.insertWithOnConflict(
                TABLE_VOD_PROGRESS,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
        } catch (e: Exception) {
            // Falha ao salvar o progresso é ignorada
            e.message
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

        // Runs on the same database handle inside onCreate, between the series tables and the live
        // tables.
        createExtraTables(db)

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
        // Every index uses IF NOT EXISTS, so running these statements again on an existing schema
        // does not fail.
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
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_username ON $TABLE_VOD_ITEMS ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_category ON $TABLE_VOD_ITEMS ($CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_stream_id ON $TABLE_VOD_ITEMS ($STREAM_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_name ON $TABLE_VOD_ITEMS ($NAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_user_category ON $TABLE_VOD_ITEMS ($USERNAME_COLUMN, $CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_user_stream ON $TABLE_VOD_ITEMS ($USERNAME_COLUMN, $STREAM_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_genre ON $TABLE_VOD_ITEMS ($GENRE_COLUMN)")
        
        // Índices para tabelas de séries
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_username ON $TABLE_SERIES_ITEMS ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_category ON $TABLE_SERIES_ITEMS ($CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_series_id ON $TABLE_SERIES_ITEMS ($SERIES_ID_COLUMN2)")
        // Despite its name, this index covers the title column, not name.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_name ON $TABLE_SERIES_ITEMS ($TITLE_COLUMN2)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_user_category ON $TABLE_SERIES_ITEMS ($USERNAME_COLUMN, $CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_user_series ON $TABLE_SERIES_ITEMS ($USERNAME_COLUMN, $SERIES_ID_COLUMN2)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_genre ON $TABLE_SERIES_ITEMS ($GENRE_COLUMN)")
        
        // live_items keeps one row per user and stream_id through its unique key. A channel's
        // extra categories live in live_item_categories, keyed by username, stream_id and
        // category_id.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_username ON $TABLE_LIVE_ITEMS ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_stream_id ON $TABLE_LIVE_ITEMS ($STREAM_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_items_name ON $TABLE_LIVE_ITEMS ($NAME_COLUMN)")
        // These indexes serve lookups of a channel's categories by user, by category or by stream.
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_username ON $TABLE_LIVE_ITEM_CATEGORIES ($USERNAME_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_category ON $TABLE_LIVE_ITEM_CATEGORIES ($CATEGORY_ID_COLUMN)")
        db.execSQL("CREATE INDEX IF NOT EXISTS idx_live_item_categories_stream ON $TABLE_LIVE_ITEM_CATEGORIES ($STREAM_ID_COLUMN)")
    }

}
