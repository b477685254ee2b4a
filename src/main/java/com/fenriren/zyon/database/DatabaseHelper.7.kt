package com.fenriren.zyon.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.Playlist
import com.fenriren.zyon.models.PlaylistStatus
import com.fenriren.zyon.models.PlaylistType
import com.fenriren.zyon.models.Portal
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.models.SeriesEpisode
import com.fenriren.zyon.models.SeriesSeason

class DatabaseHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {

    override fun onCreate(db: SQLiteDatabase?) {

    }

    override fun onUpgrade(db: SQLiteDatabase?, old: Int, new: Int) {
        // Without a non-empty TABLE_MAPS there is nothing to drop or build, so the upgrade is
        // skipped entirely.
        val creator = if (TABLE_MAPS.isNotEmpty()) DatabaseCreator(TABLE_MAPS) else null
        if (db == null || creator == null) return
        try {
            // Any schema older than 75 has every mapped table dropped, which discards the stored
            // data before the rebuild below.
            if (old < 75) {
                for (i in TABLE_MAPS.indices) {
                    db.execSQL(creator.dropTableQuery(i))
                }
            }
            // Table 18 is dropped and recreated on its own, and its failure is swallowed so the
            // remaining steps still run.
            if (old in 1..74) {
                try {
                    db.execSQL(creator.dropTableQuery(18))
                    db.execSQL(creator.createTableQuery(18))
                } catch (_: Exception) {
                }
            }
        } finally {
            // This runs in finally, so tables, indexes and views are issued even when a drop above
            // throws. Tables must come before the indexes and views that refer to them.
            for (i in TABLE_MAPS.indices) {
                db.execSQL(creator.createTableQuery(i))
            }
            for (i in INDEXES.indices) {
                db.execSQL(creator.createIndexQuery(i))
            }
        // Views are created last because they read from the tables and indexes built just above.
        for (i in VIEWS.indices) {
            db.execSQL(creator.createViewQuery(i))
        }
        }
    }

    // =========================================================================
    // 1. SESSION & PORTAL MANAGEMENT
    // =========================================================================

    fun saveAuth(auth: SavedAuth): Long {
        // The URL is normalized before both the lookup and the write, so the same server written
        // differently matches one row.
        val db = writableDatabase
        val normalizedServerUrl = normalizeServerUrl(auth.serverUrl)
        // The clear-all and the upsert share one transaction; on failure the previous
        // last-selected flag is restored by the rollback.
        db.beginTransaction()
        return try {
            // Clearing the flag on every row first leaves at most one row marked last selected
            // after this save.
            if (auth.isLastSelected) {
                val values = ContentValues().apply { put(IS_LAST_SELECTED_COLUMN, 0) }
                db.update(SAVED_AUTHS_TABLE, values, null, null)
            }

            // A non-blank portal id decides the match on its own; otherwise match by username and server
            val identityMatch = if (!auth.portalId.isNullOrBlank()) findAuthByPortalId(auth.portalId!!)
                else findSavedAuth(auth.username, normalizedServerUrl)

            val values = ContentValues().apply {
                put(USERNAME_COLUMN, auth.username)
                put(PASSWORD_COLUMN, auth.password)
                put(SERVER_URL_COLUMN, normalizedServerUrl)
                put(MESSAGE_COLUMN, auth.message)
                put(STATUS_COLUMN, auth.status)
                put(EXP_DATE_COLUMN, auth.expDate)
                put(IS_LAST_SELECTED_COLUMN, if (auth.isLastSelected) 1 else 0)
                put(PORTAL_ID_COLUMN, auth.portalId)
            }

            val resultId = if (identityMatch != null) {
                val id = identityMatch.id
                // created_at is left out of the update, so an existing row keeps its first
                // creation time.
                db.update(SAVED_AUTHS_TABLE, ContentValues(values), "id = ?", arrayOf(id.toString()))
                id
            } else {
                val insertValues = ContentValues(values).apply { put(CREATED_AT_COLUMN, auth.createdAt) }
                val newId = db.insert(SAVED_AUTHS_TABLE, null, insertValues)
                newId
            }
            db.setTransactionSuccessful()
            // A failed insert also yields -1, so callers see the same value for an insert failure
            // and for an exception.
            resultId
        } catch (e: Exception) {
            -1
        } finally {
            db.endTransaction()
        }
    }

    fun loadSelectedPlaylist(): Playlist? {
        var playlist: Playlist? = null
        val db = readableDatabase
        // Only the first matching row is used if several rows are flagged as selected.
        val cursor = db.query(SAVED_PLAYLISTS_TABLE, null, "$IS_SELECTED_COLUMN = ?", arrayOf("1"), null, null, null)
        cursor.use { c ->
            if (c.moveToFirst()) {
                val id = c.getLong(c.getColumnIndexOrThrow(ID_COLUMN))
                // valueOf throws for a stored type or status name that no longer matches an enum
                // constant.
                playlist = Playlist(
                    id = id,
                    name = c.getString(c.getColumnIndexOrThrow(PLAYLIST_NAME_COLUMN)),
                    url = c.getString(c.getColumnIndexOrThrow(PLAYLIST_URL_COLUMN)),
                    username = c.getString(c.getColumnIndexOrThrow(PLAYLIST_USERNAME_COLUMN)),
                    password = c.getString(c.getColumnIndexOrThrow(PLAYLIST_PASSWORD_COLUMN)),
                    type = PlaylistType.valueOf(c.getString(c.getColumnIndexOrThrow(TYPE_COLUMN))),
                    status = PlaylistStatus.valueOf(c.getString(c.getColumnIndexOrThrow(STATUS_COLUMN))),
                    createdAt = c.getLong(c.getColumnIndexOrThrow(CREATED_AT_COLUMN)),
                    lastSyncTime = c.getLong(c.getColumnIndexOrThrow(LAST_SYNC_COLUMN)),
                    isDefault = true
                )
            }
        }
        return playlist
    }

    fun savePlaylist(playlist: Playlist): Long {
        val db = writableDatabase
        val values = ContentValues().apply {
            put(PLAYLIST_NAME_COLUMN, playlist.name)
            put(PLAYLIST_URL_COLUMN, playlist.url)
            put(PLAYLIST_USERNAME_COLUMN, playlist.username)
            put(PLAYLIST_PASSWORD_COLUMN, playlist.password)
            // Enum names are stored so that loadSelectedPlaylist can read them back with valueOf.
            put(TYPE_COLUMN, playlist.type.name)
            put(STATUS_COLUMN, playlist.status.name)
            put(IS_SELECTED_COLUMN, if (playlist.isDefault) 1 else 0)
            put(CREATED_AT_COLUMN, playlist.createdAt)
            put(LAST_SYNC_COLUMN, playlist.lastSyncTime)
        }
        // This always inserts a new row; an existing playlist with the same details is not matched
        // or replaced.
        return db.insert(SAVED_PLAYLISTS_TABLE, null, values)
    }

    // =========================================================================
    // 1a. PORTALS (Multi-Portal support)
    // =========================================================================

    fun savePortals(portals: List<Portal>) {
        val db = writableDatabase
        // The whole table is replaced: every stored portal is removed before the new list is
        // written. This runs without a transaction, so a failure partway leaves only the portals
        // inserted so far.
        db.delete(SAVED_PORTALS_TABLE, null, null)

        // One timestamp is shared by every portal written in this call.
        val now = System.currentTimeMillis()
        for (p in portals) {
            val values = ContentValues().apply {
                put(PANEL_ID_COLUMN, p.panelId)
                put(NAME_COLUMN, p.name)
                put(URL_COLUMN, p.url)
                put(LAST_UPDATED_COLUMN, now)
            }
            db.insert(SAVED_PORTALS_TABLE, null, values)
        }
    }

    fun loadPortals(): List<Portal> {
        val db = readableDatabase
        // Ordering by id returns portals in the order they were inserted.
        val cursor = db.query(SAVED_PORTALS_TABLE, null, null, null, null, null, "$ID_COLUMN ASC")
        return cursor.use { c ->
            val portals = mutableListOf<Portal>()
            while (c.moveToNext()) {
                portals.add(
                    Portal(
                        panelId = c.getString(c.getColumnIndexOrThrow(PANEL_ID_COLUMN)) ?: "",
                        name = c.getString(c.getColumnIndexOrThrow(NAME_COLUMN)) ?: "",
                        url = c.getString(c.getColumnIndexOrThrow(URL_COLUMN)) ?: ""
                    )
                )
            }
            portals
        }
    }

    fun syncPortals(panelPortals: List<Portal>): PortalSyncResult {
        val db = writableDatabase
        var added = 0
        var updated = 0
        var removed = 0
        db.beginTransaction()
        return try {
            // If two stored rows share a panel id, only the last one is kept in this map.
            val storedPortals = loadPortals().associateBy { it.panelId }
            val apiPanelIds = panelPortals.map { it.panelId }.toSet()
            // Stored portals whose panel id is absent from the new list are deleted. For example,
            // with stored {a, b} and incoming {b, c}, a is removed, c is added and b is compared.
            val staleIds = storedPortals.keys - apiPanelIds
            staleIds.forEach { staleId ->
                val rowsDeleted = db.delete(SAVED_PORTALS_TABLE, "$PANEL_ID_COLUMN = ?", arrayOf(staleId))
                if (rowsDeleted > 0) {
                    removed++
                }
            }

            val now = System.currentTimeMillis()
            for (panelPortal in panelPortals) {
                val existing = storedPortals[panelPortal.panelId]
                if (existing == null) {
                    val values = ContentValues().apply {
                        put(PANEL_ID_COLUMN, panelPortal.panelId)
                        put(NAME_COLUMN, panelPortal.name)
                        put(URL_COLUMN, panelPortal.url)
                        put(LAST_UPDATED_COLUMN, now)
                    }
                    if (db.insert(SAVED_PORTALS_TABLE, null, values) != -1L) {
                        added++
                    }
                    continue
                }

                // A row is rewritten only when its name or URL changed, so unchanged portals keep
                // their old last_updated.
                if (panelPortal.name != existing.name || panelPortal.url != existing.url) {
                    val values = ContentValues().apply {
                        put(NAME_COLUMN, panelPortal.name)
                        put(URL_COLUMN, panelPortal.url)
                        put(LAST_UPDATED_COLUMN, now)
                    }
                    val rowsUpdated = db.update(SAVED_PORTALS_TABLE, values, "$PANEL_ID_COLUMN = ?", arrayOf(panelPortal.panelId))
                    if (rowsUpdated > 0) {
                        updated++
                    }
                }
            }

            db.setTransactionSuccessful()

            PortalSyncResult(added, updated, removed)
        } catch (e: Exception) {
            // Counts reached before the failure are still reported
            PortalSyncResult(added, updated, removed)
        } finally {
            // Without setTransactionSuccessful the whole sync is rolled back here, even though
            // partial counts are returned.
            db.endTransaction()
        }

    }

    // =========================================================================
    // 2. CATEGORY MANAGEMENT
    // =========================================================================

    fun saveCategories(username: String, type: String, jsonData: String) {
        val db = writableDatabase
        // Deleting first keeps at most one row per type and username.
        db.delete(SAVED_CATEGORIES_TABLE, "$TYPE = ? AND $USERNAME_COLUMN = ?", arrayOf(type, username))

        val values = ContentValues().apply {
            put(USERNAME_COLUMN, username)
            put(TYPE, type)
            put(JSON_DATA_COLUMN, jsonData)
            put(LAST_UPDATED_COLUMN, System.currentTimeMillis())
        }
        db.insert(SAVED_CATEGORIES_TABLE, null, values)
    }

    fun loadSavedCategories(username: String, type: String): String? {
        var json: String? = null
        val db = readableDatabase
        val cursor = db.query(
            SAVED_CATEGORIES_TABLE,
            arrayOf(JSON_DATA_COLUMN),
            "$TYPE = ? AND $USERNAME_COLUMN = ?",
            arrayOf(type, username),
            null, null, "$LAST_UPDATED_COLUMN DESC", "1"
        )
        cursor.use { c ->
            if (c.moveToFirst()) {
                json = c.getString(c.getColumnIndexOrThrow(JSON_DATA_COLUMN))
            }
        }
        return json
    }

    // =========================================================================
    // 5. SERIES FUNCTION MANAGEMENT
    // =========================================================================

    fun saveSeriesSeasons(
        username: String,
        seriesId: Long,
        episodes: List<SeriesSeason>
    ) {
        val db = writableDatabase
        val seriesIdStr = seriesId.toString()
        val nowMs = System.currentTimeMillis()

        db.beginTransaction()
        try {
            // Every season row for this user and series is removed first, so seasons missing from
            // the new list disappear. An empty list simply clears them.
            db.delete(
                SERIES_SEASON_ITEMS_TABLE,
                "$USERNAME_COLUMN = ? AND $SERIES_ID_COLUMN = ?",
                arrayOf(username, seriesIdStr)
            )

            if (episodes.isNotEmpty()) {
                val stmt = db.compileStatement(
                    """
                    INSERT OR REPLACE INTO $SERIES_SEASON_ITEMS_TABLE (
                        $USERNAME_COLUMN,
                        $SERIES_ID_COLUMN,
                        $SEASON_NUMBER_COLUMN,
                        $SEASON_EPISODE_ID_COLUMN,
                        $NAME_COLUMN,
                        $EPISODE_COUNT_COLUMN,
                        $AIR_DATE_COLUMN,
                        $COVER_COLUMN,
                        $COVER_BIG_COLUMN,
                        $OVERVIEW_COLUMN,
                        $VOTE_AVERAGE_COLUMN,
                        $DURATION_COLUMN,
                        $DURATION_SECS_COLUMN,
                        $STILL_PATH_COLUMN,
                        $CUSTOM_SID_COLUMN,
                        $LAST_UPDATED_COLUMN
                    ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
                    """.trimIndent()
                )
                for (season in episodes) {
                    // The statement is reused for every row, so old bindings are cleared before
                    // new ones are bound.
                    stmt.clearBindings()
                    stmt.bindString(1, username)
                    stmt.bindString(2, seriesIdStr)
                    stmt.bindLong(3, season.seasonNumber.toLong())
                    if (season.episodeId != null) stmt.bindLong(4, season.episodeId) else stmt.bindNull(4)
                    // Empty strings are stored as NULL, the same as missing values.
                    if (!season.name.isNullOrEmpty()) stmt.bindString(5, season.name) else stmt.bindNull(5)
                    stmt.bindLong(6, season.episodeCount.toLong())
                    if (!season.airDate.isNullOrEmpty()) stmt.bindString(7, season.airDate) else stmt.bindNull(7)
                    if (!season.cover.isNullOrEmpty()) stmt.bindString(8, season.cover) else stmt.bindNull(8)
                    if (!season.coverBig.isNullOrEmpty()) stmt.bindString(9, season.coverBig) else stmt.bindNull(9)
                    if (!season.overview.isNullOrEmpty()) stmt.bindString(10, season.overview) else stmt.bindNull(10)
                    stmt.bindDouble(11, season.voteAverage)
                    if (!season.duration.isNullOrEmpty()) stmt.bindString(12, season.duration) else stmt.bindNull(12)
                    stmt.bindLong(13, season.durationSecs.toLong())
                    if (!season.stillPath.isNullOrEmpty()) stmt.bindString(14, season.stillPath) else stmt.bindNull(14)
                    if (!season.customSid.isNullOrEmpty()) stmt.bindString(15, season.customSid) else stmt.bindNull(15)
                    // A non-positive lastUpdated is replaced by the time taken at the start of
                    // this call.
                    stmt.bindLong(16, season.lastUpdated.takeIf { it > 0 } ?: nowMs)
                    stmt.executeInsert()
                }
                stmt.close()
            }

            db.setTransactionSuccessful()
            seriesRefreshLogD("${TAG}SERIES_SEASONS") {
                "Saved ${episodes.size} season rows for series=$seriesId user=$username"
            }
        } catch (e: Exception) {
            // A failure is logged and the transaction ends without success, so the delete above is
            // rolled back too.
            seriesRefreshLogE("${TAG}SERIES_SEASONS") {
                "Failed to save series_season rows for series=$seriesId: ${e.message}"
            }
        } finally {
            db.endTransaction()
        }
    }

    fun saveSeriesEpisodes(
        username: String,
        seriesId: Long,
        episodes: List<SeriesEpisode>
    ) {
        val db = writableDatabase
        val seriesIdStr = seriesId.toString()
        val nowMs = System.currentTimeMillis()

        db.beginTransaction()
        try {
            // The replace-all rule is the same as for seasons: old episode rows for this user and
            // series go first.
            db.delete(
                SERIES_EPISODE_ITEMS_TABLE,
                "$USERNAME_COLUMN = ? AND $SERIES_ID_COLUMN = ?",
                arrayOf(username, seriesIdStr)
            )

            if (episodes.isNotEmpty()) {
                val stmt = db.compileStatement(
                    """
                    INSERT OR REPLACE INTO $SERIES_EPISODE_ITEMS_TABLE (
                        $USERNAME_COLUMN,
                        $SERIES_ID_COLUMN,
                        $EPISODE_ID_COLUMN,
                        $SEASON_NUMBER_COLUMN,
                        $EPISODE_NUMBER_COLUMN,
                        $EPISODE_CODE_COLUMN,
                        $EPISODE_TITLE_COLUMN,
                        $CONTAINER_EXTENSION_COLUMN,
                        $DURATION_COLUMN,
                        $DURATION_SECS_COLUMN,
                        $RELEASE_DATE_COLUMN,
                        $STILL_PATH_COLUMN,
                        $COVER_BIG_COLUMN,
                        $RATING_COLUMN,
                        $PLOT_COLUMN,
                        $OVERVIEW_COLUMN,
                        $TMDB_ID_COLUMN,
                        $ADDED_AT_COLUMN,
                        $CUSTOM_SID_COLUMN,
                        $DIRECT_SOURCE_COLUMN,
                        $LAST_UPDATED_COLUMN
                    ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
                    """.trimIndent()
                )
                // The inner finally closes the compiled statement even when binding or inserting
                // throws.
                try {
                    for (episode in episodes) {
                        stmt.clearBindings()
                        stmt.bindString(1, username)
                        stmt.bindString(2, seriesIdStr)
                        stmt.bindString(3, episode.episodeId)
                        stmt.bindLong(4, episode.seasonNumber.toLong())
                        stmt.bindLong(5, episode.episodeNumber.toLong())
                        stmt.bindString(6, episode.episodeCode)
                        stmt.bindString(7, episode.title)
                        if (!episode.containerExtension.isNullOrEmpty()) stmt.bindString(8, episode.containerExtension) else stmt.bindNull(8)
                        if (!episode.duration.isNullOrEmpty()) stmt.bindString(9, episode.duration) else stmt.bindNull(9)
                        if (episode.durationSecs != null) stmt.bindLong(10, episode.durationSecs.toLong()) else stmt.bindNull(10)
                        if (!episode.releaseDate.isNullOrEmpty()) stmt.bindString(11, episode.releaseDate) else stmt.bindNull(11)
                        if (!episode.stillPath.isNullOrEmpty()) stmt.bindString(12, episode.stillPath) else stmt.bindNull(12)
                        if (!episode.coverBig.isNullOrEmpty()) stmt.bindString(13, episode.coverBig) else stmt.bindNull(13)
                        if (!episode.rating.isNullOrEmpty()) stmt.bindString(14, episode.rating) else stmt.bindNull(14)
                        if (!episode.plot.isNullOrEmpty()) stmt.bindString(15, episode.plot) else stmt.bindNull(15)
                        if (!episode.overview.isNullOrEmpty()) stmt.bindString(16, episode.overview) else stmt.bindNull(16)
                        // tmdbId is bound as text rather than as an integer.
                        if (episode.tmdbId != null) stmt.bindString(17, episode.tmdbId.toString()) else stmt.bindNull(17)
                        if (!episode.added.isNullOrEmpty()) stmt.bindString(18, episode.added) else stmt.bindNull(18)
                        if (!episode.customSid.isNullOrEmpty()) stmt.bindString(19, episode.customSid) else stmt.bindNull(19)
                        if (!episode.directSource.isNullOrEmpty()) stmt.bindString(20, episode.directSource) else stmt.bindNull(20)
                        // A non-positive lastUpdated falls back to the time taken at the start of
                        // this call.
                        stmt.bindLong(21, episode.lastUpdated.takeIf { it > 0 } ?: nowMs)
                        stmt.executeInsert()
                    }
                } finally {
                    stmt.close()
                }
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
        } finally {
            // Any exception leaves the transaction unmarked, so no rows are deleted or inserted
            // and the caller is not told.
            db.endTransaction()
        }
    }

    fun loadSeriesEpisodes(
        username: String,
        seriesId: Long,
        seasonNumber: Int? = null
    ): List<SeriesEpisode> {
        val db = readableDatabase
        val seriesIdStr = seriesId.toString()
        val whereClause = buildString {
            append("$USERNAME_COLUMN = ? AND $SERIES_ID_COLUMN = ?")
            // The season filter is added only when a season number is given; otherwise every
            // season of the series is returned.
            if (seasonNumber != null) append(" AND $SEASON_NUMBER_COLUMN = ?")
        }
        val whereArgs = mutableListOf<String>()
        whereArgs.add(username)
        whereArgs.add(seriesIdStr)
        // Arguments are added in the same order as the placeholders in whereClause.
        if (seasonNumber != null) whereArgs.add(seasonNumber.toString())

        // Rows read before a failure are still returned
        val episodes = mutableListOf<SeriesEpisode>()
        return try {
            db.query(
                SERIES_EPISODE_ITEMS_TABLE,
                null,
                whereClause,
                whereArgs.toTypedArray(),
                null,
                null,
                "$SEASON_NUMBER_COLUMN ASC, $EPISODE_NUMBER_COLUMN ASC"
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    episodes += cursor.toSeriesEpisode()
                }
                episodes
            }
        } catch (e: Exception) {
            episodes
        }
    }

    companion object {
        private const val GENRE_COLUMN = "genre"
        private const val TYPE = "type"
        private const val ADDED_COLUMN = "added"
        /**
         * ADDED_COLUMN and ADDED_AT_COLUMN name the same column.
         */
        private const val ADDED_AT_COLUMN = "added"
        private const val CONTAINER_EXTENSION_COLUMN = "container_extension"
        private const val DIRECT_SOURCE_COLUMN = "direct_source"
        private const val SERIES_LAST_UPDATED_COLUMN = "last_updated"
        private const val SAVED_PORTALS_TABLE = "saved_portals"
        private const val SERIES_ITEMS_TABLE = "series_items"
        private const val ID_COLUMN = "id"
        /**
         * SERIES_ITEMS_ID_COLUMN and ID_COLUMN both resolve to "id".
         */
        private const val SERIES_ITEMS_ID_COLUMN = "id"
        private const val PANEL_ID_COLUMN = "panel_id"
        private const val SERIES_ID_COLUMN = "series_id"
        private const val STREAM_ID_COLUMN = "stream_id"
        /**
         * SERIES_LAST_UPDATED_COLUMN and LAST_UPDATED_COLUMN name the same column.
         */
        private const val LAST_UPDATED_COLUMN = "last_updated"
        private const val YEAR_COLUMN = "year"
    }

}
