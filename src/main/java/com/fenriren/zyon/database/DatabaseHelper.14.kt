package com.fenriren.zyon.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import com.fenriren.zyon.models.VodStream
import com.fenriren.zyon.utils.VodSyncLogger
import java.util.concurrent.atomic.AtomicBoolean

class DatabaseHelper(private val context: Context) : SQLiteOpenHelper(
    context, "IPTVManager.db", null, 30
) {

    companion object {
        private const val PANEL_ID_COLUMN = "panel_id"
        private const val CONTENT_NAME_COLUMN = "content_name"
        private const val STREAM_ID_COLUMN = "stream_id"
        private const val NAME = "name"
        private const val TYPE_COLUMN = "type"
        private const val THUMBNAIL = "thumbnail"
        private const val STREAM_ICON_COLUMN = "stream_icon"
        private const val LAST_UPDATED2 = "last_updated"
        private const val SERIES_ID_COLUMN2 = "series_id"
        private const val ITEM_COUNT = "item_count"
    }

    private val initialized = AtomicBoolean(false)

    /**
     * Wraps one VOD sync in a single transaction that opens in init and ends in close(), so it
     * must be used with use {} or closed explicitly.
     */
    inner class VodBulkSession(
        private val username: String,
        private val categoriesToReplace: Set<String>? = null
    ) : AutoCloseable {
        private val database = writableDatabase
        // One timestamp is shared by every row of the session, so all rows written together carry
        // the same last_updated.
        private val lastUpdated = System.currentTimeMillis()
        private val transactionStartTime: Long = System.currentTimeMillis()
        private var closed = false
        private var failed = false
        var insertedCount = 0
            private set

        init {
            database.beginTransaction()
            // A null set replaces all of the user's VODs, an empty set deletes nothing and only
            // adds or overwrites rows, and a non-empty set deletes only those categories before
            // inserting.
            if (categoriesToReplace == null) {
                val removed = database.delete(
                    "vod_items",
                    "username = ?",
                    arrayOf(username)
                )
                VodSyncLogger.debug(
                    context,
                    "DatabaseHelper",
                    "VodBulkSession: limpeza completa de VODs para $username (removidos=$removed)"
                )
            } else if (categoriesToReplace.isNotEmpty()) {
                // Each category gets its own "?" so the values are bound as parameters instead of
                // being spliced into the SQL.
                val placeholders = categoriesToReplace.joinToString(",") { "?" }
                val args = mutableListOf<String>(username)
                args.addAll(categoriesToReplace)
                val removed = database.delete(
                    "vod_items",
                    "username = ? AND category_id IN ($placeholders)",
                    args.toTypedArray()
                )
                VodSyncLogger.debug(
                    context,
                    "DatabaseHelper",
                    "VodBulkSession: substituindo categorias ${categoriesToReplace.joinToString()} para $username (removidos=$removed)"
                )
            } else {
                VodSyncLogger.debug(
                    context,
                    "DatabaseHelper",
                    "VodBulkSession: nenhuma categoria marcada para substituição (user=$username), mantendo dados existentes"
                )
            }
        }

        fun insertBatch(batch: List<VodStream>) {
            if (batch.isEmpty()) {
                VodSyncLogger.warn(
                    context,
                    "DatabaseHelper",
                    "VodBulkSession: batch vazio recebido (user=$username)"
                )
                return
            }

            VodSyncLogger.debug(
                context,
                "DatabaseHelper",
                "VodBulkSession: recebidos ${batch.size} itens para inserção (user=$username)"
            )
            logBatchPreview("VodBulkSession batch preview", batch)

            try {
                val maxSqlVariables = 999
                val fieldsPerVod = 16
                // 999 is the SQLite default bound-parameter limit and each row binds 16 values, so
                // 999 / 16 = 62 rows per INSERT (62 * 16 = 992 parameters).
                val maxBatchSize = maxSqlVariables / fieldsPerVod

                // maxOf keeps the chunk size at least 1 so chunked never gets a non-positive size
                // if the field count grows past the parameter limit.
                batch.chunked(maxOf(1, maxBatchSize)).forEach { chunk ->
                    val query = StringBuilder(
                        "INSERT OR REPLACE INTO vod_items (" +
                            "username, stream_id, num, name, year, " +
                            "category_id, stream_type, stream_icon, " +
                            "rating, rating_5based, genre, added, " +
                            "container_extension, custom_sid, direct_source, " +
                            "last_updated) VALUES "
                    )

                    val args = mutableListOf<Any>()
                    chunk.forEach { vod ->
                        val streamId = vod.streamId.takeIf { it != 0L }
                        // A streamId of 0 is treated as missing and the row is skipped; no
                        // placeholders are added for it, which keeps args a multiple of 16.
                        if (streamId == null) {
                            VodSyncLogger.warn(
                                context,
                                "DatabaseHelper",
                                "VodBulkSession: ignorando item sem streamId (user=$username)"
                            )
                            return@forEach
                        }
                        args.add(username)
                        args.add(streamId.toString())
                        args.add(jsonElementToString(vod.numElement))
                        // When the name element is null, the title element is stored in the name
                        // column.
                        args.add(jsonElementToString(vod.nameElement ?: vod.titleElement))
                        args.add(jsonElementToString(vod.yearElement))
                        // A null or blank category is stored as "0", so such rows are only removed
                        // by a full-replace session or by replacing category "0".
                        args.add(vod.categoryId?.takeIf { it.isNotBlank() } ?: "0")
                        args.add(jsonElementToString(vod.streamTypeElement))
                        args.add(jsonElementToString(vod.streamIconElement))
                        args.add(jsonElementToString(vod.ratingElement))
                        args.add(jsonElementToString(vod.rating5BasedElement))
                        args.add(jsonElementToString(vod.genreElement))
                        args.add(jsonElementToString(vod.addedElement))
                        args.add(jsonElementToString(vod.containerExtensionElement))
                        args.add(jsonElementToString(vod.customSidElement))
                        args.add(jsonElementToString(vod.directSourceElement))
                        args.add(lastUpdated)
                    }

                    // One placeholder group per row that was actually bound
                    val rowCount = args.size / fieldsPerVod
                    // If every row in the chunk was skipped, no statement runs, because an INSERT
                    // with an empty VALUES list would be invalid SQL.
                    if (rowCount > 0) {
                        val placeholders = List(rowCount) { "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" }
                        query.append(placeholders.joinToString(", "))
                        database.execSQL(query.toString(), args.toTypedArray())
                    }
                    // This counts every row in the chunk, including rows skipped for a zero
                    // streamId, so insertedCount can exceed the rows actually written.
                    insertedCount += chunk.size
                    val categories = chunk.mapNotNull { it.categoryId }
                    VodSyncLogger.verbose(
                        context,
                        "DatabaseHelper",
                        "VodBulkSession: chunk persistido size=${chunk.size}, categorias=${categories.toList().joinToString(limit = 4)} (user=$username, total=$insertedCount)"
                    )
                }
            } catch (e: Exception) {
                // Marking the session as failed makes close() end the transaction without
                // setTransactionSuccessful, so every chunk written so far, and the initial delete,
                // is rolled back.
                failed = true
                VodSyncLogger.error(
                    context,
                    "DatabaseHelper",
                    "Erro ao inserir lote de VODs para $username: ${e.message}",
                    e
                )
                // The exception is rethrown so the caller stops feeding batches; the transaction
                // stays open until close() runs.
                throw e
            }
        }

        override fun close() {
            // Repeated close() calls do nothing, so endTransaction runs only once for the
            // transaction begun in init.
            if (closed) return
            closed = true
            try {
                if (!failed) {
                    // If setTransactionSuccessful throws, failed is set and the finally block
                    // still ends the transaction, which then rolls back.
                    database.setTransactionSuccessful()
                }
            } catch (e: Exception) {
                VodSyncLogger.error(
                    context,
                    "DatabaseHelper",
                    "Erro ao finalizar transacao de VODs para $username: ${e.message}",
                    e
                )
                failed = true
            } finally {
                // endTransaction commits only when it was marked successful above; otherwise
                // everything done in this session is discarded.
                database.endTransaction()
                val duration = System.currentTimeMillis() - transactionStartTime
                if (failed) {
                    VodSyncLogger.error(
                        context,
                        "DatabaseHelper",
                        "Transacao de VODs cancelada apos ${duration}ms (user=$username)"
                    )
                } else {
                    VodSyncLogger.info(
                        context,
                        "DatabaseHelper",
                        "Bulk insert (VOD): ${insertedCount} itens em ${duration}ms (user=$username)"
                    )
                }
            }
        }
    }

}
