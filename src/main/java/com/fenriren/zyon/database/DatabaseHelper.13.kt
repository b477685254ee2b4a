package com.fenriren.zyon.database

import com.google.gson.JsonPrimitive
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.LiveStream
import com.fenriren.zyon.models.SeriesStream
import java.util.concurrent.atomic.AtomicBoolean
import com.google.gson.Gson
import com.google.gson.JsonElement

// This file shows part of the DatabaseHelper class: its nested bulk-write sessions for live and
// series streams, the change-count holder, and the column constants these parts use.
// Used here, declared in other parts:
//   const val DATABASE_NAME
//   const val DATABASE_VERSION
//   fun liveStreamCategoryIdsJson(helper: DatabaseHelper, stream: LiveStream): String
//   fun jsonElementToString(helper: DatabaseHelper, element: JsonElement?): String?
//   val json: Gson
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    private val atomicFlag = AtomicBoolean(false)

    /**
     * Sessão de bulk insert de canais live numa única transação: apaga os itens
     * do usuário e grava o mesmo last_updated em todas as linhas inseridas.
     */
    inner class LiveBulkSession(private val username: String) : AutoCloseable {
        private val db = this@DatabaseHelper.writableDatabase
        // One timestamp is taken per session and written as last_updated on every row, so all rows
        // from one load share the same value.
        private val sessionSet = System.currentTimeMillis()
        private val startedAt = System.currentTimeMillis()
        private var failed = false
        private var closed = false
        var rowCount = 0
            private set

        init {
            // Everything up to close() runs in one transaction, so the deletes below are undone
            // along with the inserts if the session is not marked successful.
            db.beginTransaction()
            // The user's rows are cleared before any insert, so a finished session leaves only
            // what was passed to insertBatch; a session with no batches that still commits leaves
            // the user with no live items.
            db.delete("live_items", "username = ?", arrayOf(username))
            db.delete("live_item_categories", "username = ?", arrayOf(username))
        }

        fun insertBatch(batch: List<LiveStream>) {
            if (batch.isEmpty()) return
            try {
                // Insere em INSERTs multi-row de até 62 canais cada.
                batch.chunked(62).forEach { chunk ->
                    val singleInsertSql =
                        "INSERT OR REPLACE INTO live_items (" +
                                "username, stream_id, channel_num, name, " +
                                "stream_type, stream_icon, epg_channel_id, " +
                                "added, custom_sid, tv_archive, " +
                                "direct_source, tv_archive_duration, " +
                                "category_id, category_ids_json, " +
                                "thumbnail, last_updated" +
                                ") VALUES " +
                                chunk.joinToString(", ") {
                                    "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                                }

                    val singleInsertArgs = arrayListOf<Any?>()
                    val mappingValues = mutableListOf<String>()
                    val mappingArgs = mutableListOf<String>()

                    // Arguments are appended in the same order as the column list above, 16 per
                    // item. Changing either side alone misaligns every row after the first.
                    chunk.forEach { item ->
                        val categoryIdsJson = liveStreamCategoryIdsJson(this@DatabaseHelper, item)
                        singleInsertArgs.addAll(
                            listOf(
                            username,
                            item.streamId.toString(),
                            jsonElementToString(this@DatabaseHelper, item.numElement),
                            jsonElementToString(this@DatabaseHelper, item.nameElement),
                            jsonElementToString(this@DatabaseHelper, item.streamTypeElement),
                            jsonElementToString(this@DatabaseHelper, item.streamIconElement),
                            jsonElementToString(this@DatabaseHelper, item.epgChannelIdElement),
                            jsonElementToString(this@DatabaseHelper, item.addedElement),
                            jsonElementToString(this@DatabaseHelper, item.customSidElement),
                            jsonElementToString(this@DatabaseHelper, item.tvArchiveElement),
                            jsonElementToString(this@DatabaseHelper, item.directSourceElement),
                            jsonElementToString(this@DatabaseHelper, item.tvArchiveDurationElement),
                            item.categoryId?.takeIf { it.isNotBlank() } ?: "0",
                            categoryIdsJson,
                            jsonElementToString(this@DatabaseHelper, item.thumbnailElement),
                            sessionSet,
                        )
                        )

                        // A linked set drops a categoryId that also appears in categoryIds and
                        // keeps first-seen order. Every stream gets at least one mapping row, with
                        // "0" when it has no category.
                        val allCategories = linkedSetOf<String>()
                        item.categoryId?.takeIf { it.isNotBlank() }?.let { allCategories.add(it) }
                        item.categoryIds?.forEach { allCategories.add(it.toString()) }
                        if (allCategories.isEmpty()) {
                            allCategories.add("0")
                        }
                        allCategories.forEach { cid ->
                            mappingValues.add("(?, ?, ?)")
                            mappingArgs.add(username)
                            mappingArgs.add(item.streamId.toString())
                            mappingArgs.add(cid)
                        }
                    }
                    db.execSQL(singleInsertSql, singleInsertArgs.toTypedArray())

                    // Each mapping row binds 3 values, one row per category of each stream in the
                    // chunk.
                    if (mappingValues.isNotEmpty()) {
                        val mappingSql = "INSERT OR REPLACE INTO live_item_categories " +
                                "(username, stream_id, category_id) VALUES ${mappingValues.joinToString(", ")}"
                        db.execSQL(mappingSql, mappingArgs.toTypedArray())
                    }

                    rowCount += chunk.size
                }
            } catch (e: Exception) {
                failed = true
                throw e
            }
        }

        override fun close() {
            // close() may run more than once, for example from use {} and again by hand. Only the
            // first call ends the transaction, which keeps begin/end paired.
            if (closed) return
            closed = true
            try {
                if (!failed) {
                    // If this call throws, the transaction is still ended in finally without
                    // success and is rolled back.
                    db.setTransactionSuccessful()
                }
            } catch (e: Exception) {
                failed = true
            } finally {
                db.endTransaction()
                val durationMs = System.currentTimeMillis() - startedAt
            }
        }
    }

    /**
     * Sessão de bulk insert de séries numa única transação: apaga os itens do
     * usuário (ou só os das categorias em categoriesToReplace) antes de inserir.
     */
    inner class SeriesBulkSession(
        private val username: String,
        private val categoriesToReplace: Set<String>? = null
    ) : AutoCloseable {
        private val db = this@DatabaseHelper.writableDatabase
        private val sessionSet = System.currentTimeMillis()
        private val startedAt = System.currentTimeMillis()
        private var failed = false
        private var closed = false
        var rowCount = 0
            private set

        init {
            db.beginTransaction()
            // A null set replaces all of the user's series. A non-empty set deletes only those
            // categories. An empty set deletes nothing, so inserts are merged into the existing
            // rows.
            if (categoriesToReplace == null) {
                db.delete("series_items", "username = ?", arrayOf(username))
            } else if (categoriesToReplace.isNotEmpty()) {
                val placeholders = categoriesToReplace.joinToString(",") { "?" }
                // The argument order matches the placeholders: the username comes first, then one
                // value per category.
                val args = arrayOf(username) + categoriesToReplace.map { it }.toTypedArray()
                db.delete(
                    "series_items",
                    "username = ? AND category_id IN ($placeholders)",
                    args
                )
            }
        }

        fun insertBatch(batch: List<SeriesStream>) {
            if (batch.isEmpty()) return
            try {
                // Insere em INSERTs multi-row de até 41 séries cada; séries sem id são ignoradas.
                batch.chunked(41).forEach { chunk ->
                    val singleInsertArgs = arrayListOf<Any?>()
                    var boundRows = 0
                    chunk.forEach { item ->
                        val sid = item.seriesId.takeIf { it != 0L } ?: return@forEach
                        val category = item.categoryId?.takeIf { it.isNotBlank() } ?: "0"
                        // Usa o JsonElement original; só regera o JSON via Gson quando ele falta.
                        val categoryIdsJson = item.categoryIdsElement?.let { jsonElementToString(this@DatabaseHelper, it) }
                            ?: item.categoryIds?.takeIf { it.isNotEmpty() }?.let { json.toJson(it) }
                        val backdropJson = item.backdropElement?.let { jsonElementToString(this@DatabaseHelper, it) }
                        singleInsertArgs.addAll(
                            listOf(
                            username,
                            sid.toString(),
                            jsonElementToString(this@DatabaseHelper, item.nameElement)
                                ?: JsonPrimitive(item.name ?: "").toString(),
                            (jsonElementToString(this@DatabaseHelper, item.titleElement ?: item.nameElement)
                                ?: JsonPrimitive(item.title ?: item.name ?: "").toString()),
                            jsonElementToString(this@DatabaseHelper, item.yearElement),
                            category,
                            categoryIdsJson,
                            jsonElementToString(this@DatabaseHelper, item.streamTypeElement)
                                ?: JsonPrimitive(item.streamType ?: "series").toString(),
                            jsonElementToString(this@DatabaseHelper, item.coverElement),
                            jsonElementToString(this@DatabaseHelper, item.plotElement),
                            jsonElementToString(this@DatabaseHelper, item.castElement),
                            jsonElementToString(this@DatabaseHelper, item.directorElement),
                            jsonElementToString(this@DatabaseHelper, item.genreElement),
                            jsonElementToString(this@DatabaseHelper, item.releaseDateElement),
                            jsonElementToString(this@DatabaseHelper, item.releaseDateAltElement),
                            jsonElementToString(this@DatabaseHelper, item.lastModifiedElement),
                            jsonElementToString(this@DatabaseHelper, item.ratingElement),
                            jsonElementToString(this@DatabaseHelper, item.rating5BasedElement),
                            jsonElementToString(this@DatabaseHelper, item.youtubeTrailerElement),
                            jsonElementToString(this@DatabaseHelper, item.episodeRunTimeElement),
                            backdropJson,
                            jsonElementToString(this@DatabaseHelper, item.numElement),
                            sessionSet,
                        )
                        )
                        boundRows++
                    }
                    // The placeholder groups are built from boundRows, not chunk.size, so they
                    // match the arguments after skipped items. A chunk where every item was
                    // skipped runs no statement.
                    if (boundRows > 0) {
                        val singleInsertSql =
                            "INSERT OR REPLACE INTO series_items (" +
                                    "username, series_id, name, title, " +
                                    "year, category_id, category_ids_json, " +
                                    "stream_type, cover, plot, " +
                                    "cast, director, genre, " +
                                    "release_date, release_date_alt, last_modified, " +
                                    "rating, rating_5based, youtube_trailer, " +
                                    "episode_run_time, backdrop_path_json, num, last_updated" +
                                    ") VALUES " +
                                    (1..boundRows).joinToString(", ") {
                                        "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
                                                "?, ?, ?, ?, ?, ?)"
                                    }
                        db.execSQL(singleInsertSql, singleInsertArgs.toTypedArray())
                    }
                    // This adds the full chunk size, including items skipped above.
                    rowCount += chunk.size
                }
            } catch (e: Exception) {
                failed = true
                throw e
            }
        }

        override fun close() {
            if (closed) return
            closed = true
            try {
                if (!failed) {
                    db.setTransactionSuccessful()
                }
            } catch (e: Exception) {
                failed = true
            } finally {
                db.endTransaction()
                val durationMs = System.currentTimeMillis() - startedAt
            }
        }
    }

    data class ChangeCounts(val added: Int, val updated: Int, val removed: Int) {
        override fun toString(): String {
            // The summary text is in Portuguese.
            return "Adicionadas: $added, Atualizadas: $updated, Removidas: $removed"
        }
    }

    companion object {
        private const val LAST_UPDATED_COLUMN = "last_updated"
        private const val ITEM_COUNT = "item_count"
        private const val ADDED = "added"
        private const val LAST_UPDATED2 = "last_updated"
        private const val CONTENT_HASH = "content_hash"
        private const val LAST_UPDATED3 = "last_updated"

        private const val NAME = "name"
        private const val CONTENT_NAME_COLUMN = "content_name"
        private const val COVER = "cover"
        private const val TYPE_COLUMN = "type"
        private const val TV_ARCHIVE = "tv_archive"
        private const val THUMBNAIL = "thumbnail"
        private const val URL = "url"
        private const val PANEL_ID_COLUMN = "panel_id"
        private const val COLUMN_SAVED_CONTENT = "saved_content"
    }
}
