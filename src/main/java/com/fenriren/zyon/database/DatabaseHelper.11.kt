package com.fenriren.zyon.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.CacheManager
import java.util.concurrent.atomic.AtomicBoolean

class DatabaseHelper(
    private val context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    companion object {
        private const val SAVED_AUTHS = "saved_auths"
        private const val TYPE_COLUMN = "type"
        private const val PANEL_ID_COLUMN = "panel_id"
        private const val USERNAME = "username"
        private const val PASSWORD = "password"
        private const val SERVER_URL = "server_url"
        private const val MESSAGE = "message"
        private const val STATUS = "status"
        private const val CREATED_AT = "created_at"
        private const val IS_LAST_SELECTED = "is_last_selected"
        private const val PORTAL_ID = "portal_id"
        private const val EXP_DATE = "exp_date"
        private const val ITEM_COUNT_COLUMN = "item_count"
        private const val LAST_UPDATED_COLUMN = "last_updated"
        private const val PANEL_LAST_UPDATED_COLUMN = "last_updated"
        private const val URL_COLUMN = "url"
        private const val GENRE_COLUMN = "genre"
        private const val SERIES_ADDED_COLUMN = "added"
        private const val SERIES_LAST_UPDATED_COLUMN = "last_updated"
        private const val SERIES_ID_COLUMN = "series_id"
        private const val YEAR_COLUMN = "year"
        private const val COVER_COLUMN = "cover"
        private const val RELEASE_DATE_COLUMN = "release_date"
        private const val STREAM_ADDED_COLUMN = "added"
        private const val CONTENT_HASH_COLUMN = "content_hash"
        private const val TV_ARCHIVE_COLUMN = "tv_archive"
        private const val THUMBNAIL_COLUMN = "thumbnail"
    }


    private val initialized = AtomicBoolean(false)

    // Syncs the saved auths with the panel's credentials: removes entries missing from the list,
    // updates or inserts the rest and marks the first one as last selected if none is.
    fun replacePanelCredentials(panelCredentials: List<PanelService.SavedCredential>): ChangeCounts {
        var added = 0
        var updated = 0
        var removed = 0

        val db = writableDatabase
        try {
            db.beginTransaction()
            // URLs and portal ids are normalized before any matching, so stored rows and incoming
            // entries compare on the same form; a blank portal id falls back to the username and
            // URL key.
            val normalizedIncoming = panelCredentials.map {
                it.copy(
                    serverUrl = normalizeServerUrl(it.serverUrl),
                    portalId = it.portalId.trim()
                )
            }
            val incomingPortalIds = normalizedIncoming
                .filter { it.portalId.isNotEmpty() }
                .associateBy { it.portalId }
            val incomingByLegacyKey = normalizedIncoming.groupBy {
                buildCacheKey(it.username, it.serverUrl)
            }
            val existingAuths = loadSavedAuths()

            // An existing row is matched by portal id when it has one, otherwise by username plus
            // normalized server URL; it is deleted when no incoming credential matches under that
            // rule.
            existingAuths.filter { existing ->
                val existingPortalId = existing.portalId?.trim().orEmpty()
                if (existingPortalId.isNotEmpty()) {
                    incomingPortalIds.containsKey(existingPortalId).not()
                } else {
                    incomingByLegacyKey[buildCacheKey(existing.username, existing.serverUrl)].isNullOrEmpty()
                }
            }.forEach { authToDelete ->
                val rowsDeleted = db.delete(SAVED_AUTHS, "id = ?", arrayOf(authToDelete.id.toString()))
                // Counts rise only when SQLite reports an affected row or a valid row id, so a
                // no-op write is not counted.
                if (rowsDeleted > 0) {
                    removed++
                    try {
                        // Cache cleanup runs only for rows actually deleted, and a null portal id
                        // is passed as an empty string.
                        CacheManager.clearForCredentials(context, authToDelete.username, authToDelete.portalId.orEmpty())
                    } catch (e: Exception) {
                        // A failed cache cleanup does not stop the sync
                    }

                }
            }

            normalizedIncoming.forEach { credential ->
                val existingAuth = if (credential.portalId.isEmpty()) {
                    findSavedAuth(credential.username, credential.serverUrl)
                } else {
                    findAuthByPortalId(credential.portalId)
                }
                // A blank or "N/A" expiry (any case) is treated as missing, so an update keeps the
                // stored expiry instead of overwriting it.
                val hasValidExpDate = !credential.expDate.isNullOrBlank() && !credential.expDate.equals("N/A", ignoreCase = true)

                if (existingAuth != null) {
                    val updateValues = android.content.ContentValues().apply {
                        put(USERNAME, credential.username)
                        put(PASSWORD, credential.password)
                        put(SERVER_URL, credential.serverUrl)
                        put(MESSAGE, credential.message)
                        put(STATUS, credential.status)
                        if (hasValidExpDate) {
                            put(EXP_DATE, credential.expDate)
                        }
                        // Only a non-empty portal id is written, so an update never clears a
                        // portal id already stored.
                        if (credential.portalId.isNotEmpty()) {
                            put(PORTAL_ID, credential.portalId)
                        }
                    }
                    val rowsUpdated = db.update(SAVED_AUTHS, updateValues, "id = ?", arrayOf(existingAuth.id.toString()))
                    if (rowsUpdated > 0) {
                        updated++
                    }
                } else {
                    val values = android.content.ContentValues().apply {
                        put(USERNAME, credential.username)
                        put(PASSWORD, credential.password)
                        put(SERVER_URL, credential.serverUrl)
                        if (credential.portalId.isNotEmpty()) {
                            put(PORTAL_ID, credential.portalId)
                        }
                        put(MESSAGE, credential.message)
                        put(STATUS, credential.status)
                        // New rows store the expiry as given, even when blank or "N/A", unlike
                        // updates.
                        put(EXP_DATE, credential.expDate)
                        put(IS_LAST_SELECTED, 0)
                        put(CREATED_AT, System.currentTimeMillis())
                    }
                    val rowId = db.insert(SAVED_AUTHS, null, values)
                    if (rowId != -1L) {
                        added++
                    }
                }
            }

            // The first incoming credential is marked only when no row is last selected, so an
            // existing choice survives the sync.
            val currentLastSelected = getLastSelectedAuth()
            if (currentLastSelected == null && normalizedIncoming.isNotEmpty()) {
                val first = normalizedIncoming.first()
                val setValues = android.content.ContentValues().apply {
                    put(IS_LAST_SELECTED, 1)
                }
                if (first.portalId.isNotEmpty()) {
                    // The match is by portal id alone; several rows sharing that id would all be
                    // marked.
                    db.update(SAVED_AUTHS, setValues, "$PORTAL_ID = ?", arrayOf(first.portalId))
                } else {
                    db.update(SAVED_AUTHS, setValues, "$USERNAME = ? AND $SERVER_URL = ?", arrayOf(first.username, first.serverUrl))
                }
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            // The transaction is rolled back; the counts gathered so far are returned
        } finally {
            // Ending without setTransactionSuccessful rolls back every delete, update and insert
            // above, but cache clears already done are not undone.
            db.endTransaction()
        }

        return ChangeCounts(added, updated, removed)
    }

    fun clearSavedPortals() {
        val db = writableDatabase
        // Removes every row of saved_portals; saved_auths is untouched.
        db.delete("saved_portals", null, null)
    }

}
