package com.fenriren.zyon.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SeriesStream

class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val NAME_COLUMN = "name"
        private const val YEAR_COLUMN = "year"
        private const val TYPE_COLUMN = "type"
        /**
         * VOD_ITEM_ADDED and LIVE_ITEM_ADDED both name the column "added", one in vod_items and
         * one in live_items.
         */
        private const val VOD_ITEM_ADDED = "added"
        private const val LIVE_ITEM_ADDED = "added"
        private const val SAVED_PLAYLISTS_TABLE = "saved_playlists"
        private const val CATEGORY_ID_COLUMN = "category_id"
        private const val LAST_SYNC_COLUMN = "last_sync"
    }

    /**
     * Each step below is keyed only on oldVersion, so newVersion goes unused. The `if` blocks are
     * not exclusive, so a version 1 database runs every step in order up to the latest. Keep them
     * in ascending order: later steps alter tables made by earlier ones, such as the portal_id
     * column added to saved_auths.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Migration from version 1 to 2: Add new tables for saved data
        if (oldVersion < 2) {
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
            // Existing rows get an empty username from DEFAULT ''. They then do not match queries
            // filtered on a real username.
            db.execSQL("ALTER TABLE saved_categories ADD COLUMN username TEXT DEFAULT ''")
            db.execSQL("ALTER TABLE saved_content ADD COLUMN username TEXT DEFAULT ''")
        }
        // Migration from version 3 to 4: Add saved_portals table
        if (oldVersion < 4) {
            db.execSQL(
                """
                CREATE TABLE saved_portals (
                    portal_id INTEGER PRIMARY KEY AUTOINCREMENT,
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
            // This runs after saved_auths is ensured at versions 2 and 5. Existing rows get a NULL
            // portal_id.
            db.execSQL("ALTER TABLE saved_auths ADD COLUMN portal_id TEXT")
        }

        // Migration from version 6 to 7: Create saved_playlists table
        if (oldVersion < 7) {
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
            // UNIQUE(username, stream_id) allows only one progress row per user and stream.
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
            // UNIQUE(username, content_type, stream_id) rejects a second identical favorite for
            // the same user.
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
            try {
                // ALTER TABLE ADD COLUMN throws when the column already exists. Catching it lets
                // this step run over a table that already has item_count.
                db.execSQL("ALTER TABLE saved_content ADD COLUMN item_count INTEGER NOT NULL DEFAULT 0")
            } catch (e: Exception) {
                e.message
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

            // Each row links one live stream to one category for a user, so a stream can appear in
            // several categories.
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
                // This is caught for the same reason: the step must not abort when vod_items
                // already has year.
                db.execSQL("ALTER TABLE vod_items ADD COLUMN $YEAR_COLUMN TEXT")
            } catch (e: Exception) {
                e.message
            }
        }
        if (oldVersion < 13) {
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

            // This runs only after series_items and its indexes exist, because it works on that
            // table.
            cacheSavedSeries(db)
        }

        // Migration to version 14: Add category counts table
        if (oldVersion < 14) {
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
            // The episode tables come before the version 16 step, which adds content_hash to
            // series_episode_items.
            createSeriesEpisodeTables(db)
        }

        if (oldVersion < 16) {
            try {
                // Each ALTER has its own try, so a failure on series_items does not skip the
                // series_episode_items column.
                db.execSQL("ALTER TABLE series_items ADD COLUMN content_hash TEXT")
            } catch (e: Exception) {
                e.message
            }
            try {
                db.execSQL("ALTER TABLE series_episode_items ADD COLUMN content_hash TEXT")
            } catch (e: Exception) {
                e.message
            }
        }

        if (oldVersion < 17) {
            try {
                // vod_items was created with genre at version 10, so this ALTER can throw. The
                // catch lets the index creation below still run.
                db.execSQL("ALTER TABLE vod_items ADD COLUMN genre TEXT")
            } catch (e: Exception) {
                e.message
            }
            // IF NOT EXISTS makes these index statements no-ops when the same indexes already
            // exist from earlier steps.
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_vod_items_genre ON vod_items (genre)")
            db.execSQL("CREATE INDEX IF NOT EXISTS idx_series_items_genre ON series_items (genre)")
        }

        if (oldVersion < 18) {
            try {
                // num is also part of the version 10 vod_items definition, so the ALTER is wrapped
                // so an existing column does not fail the upgrade.
                db.execSQL("ALTER TABLE vod_items ADD COLUMN num INTEGER")
            } catch (e: Exception) {
                e.message
            }
        }
    }

    fun getSeriesByCategory(
        username: String,
        categoryId: String,
        limit: Int,
        offset: Int
    ): List<SeriesStream> {
        // "all", in any letter case, skips category filtering and pages over every series for the
        // user.
        if (categoryId.equals("all", ignoreCase = true)) {
            return querySeries(username, limit, offset)
        }
        val db = this.readableDatabase
        val seriesList = mutableListOf<SeriesStream>()
        val (whereClause, args) = categoryWhereArgs(categoryId)
        val whereExpression = "username = ? AND ($whereClause)"
        // username is bound first to match the placeholder order in whereExpression, then the
        // category arguments follow.
        val finalWhereArgs = arrayOf(username, *args)
        // REPLACE strips double quotes from last_modified so a quoted timestamp still casts to an
        // integer. Text that is not numeric casts to 0 and sorts after dated rows. num and then
        // series_id break ties, which keeps the order stable across offset pages.
        val orderBy = "CAST(REPLACE(last_modified, '\"', '') AS INTEGER) DESC, num ASC, series_id ASC"
        val cursor = try {
            // The limit string is SQLite's "offset,count" form. For example, offset 40 with limit
            // 20 returns the 41st to 60th matching rows.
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
            // A failed query gives an empty list instead of throwing to the caller.
            return seriesList
        }

        try {
            cursor.use {
                while (it.moveToNext()) {
                    // Rows are filtered again after the SQL page is read. A page can therefore
                    // hold fewer than `limit` series even when later pages still have matches.
                    if (cursorHasCategory(it, categoryId)) {
                        seriesList.add(seriesStreamFromCursor(it, categoryIdOverride = categoryId))
                    }
                }
            }
        } catch (e: Exception) {
            // A failure while reading rows returns the series read so far.
            return seriesList
        }

        return seriesList
    }

    fun searchLiveStreams(
        username: String,
        searchQuery: String,
        limit: Int
    ): List<LiveStream> {
        val trimmed = searchQuery.trim()
        // A blank or whitespace-only query returns nothing without opening the database.
        if (trimmed.isEmpty()) {
            return emptyList()
        }

        val db = this.readableDatabase
        val results = mutableListOf<LiveStream>()
        // The trimmed text is wrapped in % so it matches anywhere in name, stream_id or
        // custom_sid. For ASCII letters, SQLite LIKE ignores case.
        val likeArg = "%$trimmed%"
        // A limit below 1 is raised to 1. The value is an Int placed directly in the SQL, while
        // the user text stays in bound arguments.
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

        // A query failure returns the still-empty results list.
        val cursor = try {
            db.rawQuery(query, arrayOf(username, likeArg, likeArg, likeArg))
        } catch (e: Exception) {
            e.message
            return results
        }
        // A read failure returns the streams collected before the error.
        return try {
            cursor.use {
                while (it.moveToNext()) {
                    results.add(liveStreamFromCursor(it))
                }
            }
            results
        } catch (e: Exception) {
            e.message
            return results
        }
    }
}
