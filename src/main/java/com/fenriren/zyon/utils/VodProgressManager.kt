/*
 * Stores per-profile VOD watch positions as two Gson-serialized JSON maps in one private
 * SharedPreferences file: a resume map and a recents map. Each public call reads a whole map,
 * changes a mutable copy and writes the whole map back, so nothing but the prefs handle lives in
 * memory between calls. saveProgress writes the resume entry and then mirrors the same entry into
 * recents through addToRecents, which trims that profile to its newest 100. getEntry,
 * getEntriesByStreamIds and getProgressFraction read only the resume map, while getRecents reads
 * only recents. Instances come from getInstance, which hands back one shared object per process.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Lokalny menedżer postępu oglądania VOD (filmów i seriali), zapisywany w SharedPreferences.
 *
 * Klucze:
 *   - `[progressMapKey]` — pełna mapa `"{streamId}_{username}_{contentHash}"` → [VodProgressEntry] (resume).
 *   - `[recentsMapKey]` — mapa "recent" (do 100 wpisów na profil), w tym filmy ukończone (`isCompleted`).
 *   - `getRecents` zwraca **maks. 50** wpisów na profil (posortowane po `lastWatched`).
 */
class VodProgressManager private constructor(context: Context) {

    /**
     * A concrete subclass keeps the generic Map<String, VodProgressEntry> type available at
     * runtime despite type erasure, so Gson can rebuild the entries as that class instead of
     * generic maps.
     */
    private class MapTypeToken : TypeToken<Map<String, VodProgressEntry>>()

    /**
     * The same shape is stored in both maps. currentPosition and totalDuration are only ever
     * compared as a ratio, so any unit works as long as both use the same one. lastWatched is
     * epoch milliseconds, set by saveProgress.
     */
    data class VodProgressEntry(
        val streamId: String,
        val username: String,
        val contentHash: String,
        val currentPosition: Long,
        val totalDuration: Long,
        val lastWatched: Long,
        val isCompleted: Boolean,
        val title: String?,
        val year: String?,
        val durationSeconds: Long?,
        val containerExtension: String?,
        val cover: String?
    )

    private val prefs: SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private val gson = Gson()
    /**
     * Despite its name this is a Map type, and both stored maps are parsed with it.
     */
    private val entryListType: Type = MapTypeToken().type

    companion object {
        private const val prefsName = "vod_progress_v2"
        private const val progressMapKey = "progress_map"
        private const val recentsMapKey = "recents_map"

        /**
         * Volatile makes an instance published by one thread fully visible to others on the
         * unsynchronized first read in getInstance.
         */
        @Volatile
        private var currentInstance: VodProgressManager? = null

        /**
         * Double-checked locking: the lock is taken only while no instance exists. The application
         * context is stored so the singleton never keeps an Activity alive.
         */
        fun getInstance(context: Context): VodProgressManager {
            return currentInstance ?: synchronized(this) {
                currentInstance ?: VodProgressManager(context.applicationContext).also {
                    currentInstance = it
                }
            }
        }
    }

    /**
     * Every lookup, removal and trim rebuilds keys through this function, so all callers must pass
     * the same three values used when saving.
     */
    private fun buildKey(streamId: String, username: String, contentHash: String): String {
        return "${streamId}_${username}_${contentHash}"
    }

    private fun loadProgressMap(): Map<String, VodProgressEntry> {
        // A missing key yields an empty map, and malformed JSON is also turned into an empty map
        // by the catch, so a corrupted value is replaced on the next save.
        val json = prefs.getString(progressMapKey, null) ?: return emptyMap()
        return try {
            gson.fromJson<Map<String, VodProgressEntry>>(json, entryListType) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    private fun loadRecentsMap(): Map<String, VodProgressEntry> {
        val json = prefs.getString(recentsMapKey, null) ?: return emptyMap()
        return try {
            gson.fromJson<Map<String, VodProgressEntry>>(json, entryListType) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    private fun saveProgressMap(progress: Map<String, VodProgressEntry>) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after this already sees the new map.
        prefs.edit().putString(progressMapKey, gson.toJson(progress)).apply()
    }

    private fun saveRecentsMap(recents: Map<String, VodProgressEntry>) {
        prefs.edit().putString(recentsMapKey, gson.toJson(recents)).apply()
    }

    /**
     * Dodaje wpis do mapy recents. Limit 100 wpisów per user.
     */
    private fun addToRecents(entry: VodProgressEntry) {
        val recents = loadRecentsMap().toMutableMap()
        val key = buildKey(entry.streamId, entry.username, entry.contentHash)
        // This replaces any earlier recents entry under the same key, so one title appears only
        // once per profile and hash.
        recents[key] = entry

        // Trim do 100 ostatnich per user
        val userEntries = recents.values
            .filter { it.username == entry.username }
            .sortedByDescending { it.lastWatched }
        // Only this profile's entries are counted, and other profiles are untouched. Example: 101
        // entries sorted newest first, drop(100) leaves the single oldest entry, which is then
        // removed.
        if (userEntries.size > 100) {
            userEntries.drop(100).forEach {
                recents.remove(buildKey(it.streamId, it.username, it.contentHash))
            }
        }

        saveRecentsMap(recents)
    }

    /** Usuwa wszystkie lokalne postępy VOD (resume + recents) dla danego profilu. */
    fun clearForUser(username: String) {
        val progress = loadProgressMap().toMutableMap()
        // filter first copies the matching keys into a list, so the removals do not change the key
        // set while it is being iterated. The recents map below is cleared the same way.
        progress.keys.filter { progress[it]?.username == username }.forEach { progress.remove(it) }
        saveProgressMap(progress)

        val recents = loadRecentsMap().toMutableMap()
        recents.keys.filter { recents[it]?.username == username }.forEach { recents.remove(it) }
        saveRecentsMap(recents)
    }

    /**
     * Pobiera postęp konkretnego VOD.
     */
    fun getEntry(streamId: String, username: String, contentHash: String): VodProgressEntry? {
        val progress = loadProgressMap().toMutableMap()
        val key = buildKey(streamId, username, contentHash)
        val entry = progress[key] ?: return null

        val hashChanged = entry.contentHash != contentHash
        if (hashChanged) {
            progress.remove(key)
            saveProgressMap(progress)
            return null
        }

        return entry
    }

    /**
     * Wpisy postępu dla [username] tylko dla podanych [streamIds].
     * Klucz mapy = id strumienia jako Long.
     */
    fun getEntriesByStreamIds(username: String, streamIds: Collection<String>): Map<Long, VodProgressEntry> {
        if (username.isBlank() || streamIds.isEmpty()) return emptyMap()
        // Requested ids are trimmed and blank ones dropped, but stored streamIds are compared
        // exactly as saved.
        val wantedKeys = streamIds.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        if (wantedKeys.isEmpty()) return emptyMap()
        val progress = loadProgressMap()
        val out = LinkedHashMap<Long, VodProgressEntry>()
        for (entry in progress.values) {
            if (entry.username != username) continue
            if (entry.streamId !in wantedKeys) continue
            // Entries with non-numeric stream ids are skipped. If one stream has entries under
            // several content hashes, they share one Long key, and the entry visited last wins.
            val id = entry.streamId.toLongOrNull() ?: continue
            out[id] = entry
        }
        return out
    }

    /**
     * Pobiera postęp jako procent (0.0f-1.0f).
     */
    fun getProgressFraction(streamId: String, username: String, contentHash: String): Float {
        val entry = getEntry(streamId, username, contentHash) ?: return 0f
        // A zero or negative duration returns 0 instead of dividing by it.
        if (entry.totalDuration <= 0L) return 0f
        // Example: 4500 / 5000 gives 0.9. A position past the duration is clamped to 1.
        return (entry.currentPosition.toFloat() / entry.totalDuration.toFloat()).coerceIn(0f, 1f)
    }

    /**
     * Pobiera wszystkie ostatnie VOD, w tym ukończone (isCompleted),
     * posortowane po czasie oglądania (najnowsze najpierw).
     */
    fun getRecents(username: String): List<VodProgressEntry> {
        val recents = loadRecentsMap().values.filter { it.username == username }
        return recents
            .sortedByDescending { it.lastWatched }
            .take(50)
    }

    /**
     * Usuwa wpis VOD z listy postępów i ostatnich oglądanych.
     */
    fun removeEntry(streamId: String, username: String, contentHash: String) {
        // Usuń z progress
        val progress = loadProgressMap().toMutableMap()
        val key = buildKey(streamId, username, contentHash)
        // The progress map is written back only if something was removed, but recents is always
        // rewritten.
        if (progress.remove(key) != null) {
            saveProgressMap(progress)
        }

        // Usuń też z recents
        val recents = loadRecentsMap().toMutableMap()
        recents.remove(key)
        saveRecentsMap(recents)
    }

    fun saveProgress(
        streamId: String,
        username: String,
        contentHash: String,
        currentPosition: Long,
        totalDuration: Long,
        title: String?,
        year: String?,
        durationSeconds: Long?,
        containerExtension: String?,
        cover: String?
    ) {
        val progress = loadProgressMap().toMutableMap()
        val key = buildKey(streamId, username, contentHash)
        // Division is done in doubles to avoid Long integer division. The threshold is strictly
        // above 90%: 900 of 1000 is not completed, 901 is.
        val isCompleted = totalDuration > 0L && (currentPosition.toDouble() / totalDuration.toDouble()) > 0.9

        val entry = VodProgressEntry(
            streamId = streamId,
            username = username,
            contentHash = contentHash,
            currentPosition = currentPosition,
            totalDuration = totalDuration,
            lastWatched = System.currentTimeMillis(),
            isCompleted = isCompleted,
            title = title,
            year = year,
            durationSeconds = durationSeconds,
            containerExtension = containerExtension,
            cover = cover
        )

        // This overwrites any earlier entry for the same key, and lastWatched is refreshed on
        // every save.
        progress[key] = entry
        saveProgressMap(progress)

        // Zapisuj wszystkie VOD (w tym ukończone) do recents,
        // aby ukończone nadal się pojawiały
        addToRecents(entry)
    }
}
