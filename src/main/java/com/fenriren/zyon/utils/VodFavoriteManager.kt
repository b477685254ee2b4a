/*
 * Persists each user's favorite movies as one JSON map in private SharedPreferences, shared
 * through a single process-wide instance. Reads load the whole map through readFavorites; changes
 * edit a mutable copy and write the whole map back through saveFavorites. Entries are keyed by
 * username and stream id and carry a content hash built from the stream id, an optional tmdb id,
 * the title, the year and the container extension. isCurrentFavorite and toggleFavorite compare
 * that hash using CacheKeys.storedHashMatches, and a lookup that finds a mismatched hash deletes
 * the entry.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.content.SharedPreferences
import com.fenriren.zyon.models.VodStream
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Manages persistent storage of favorite VOD movies per profile using SharedPreferences.
 * Each favorite is keyed by username + streamId as a single JSON blob.
 */
class VodFavoriteManager private constructor(context: Context) {
    
    private val prefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )
    private val gson = Gson()
    /**
     * The generic map type is erased at runtime, so Gson needs this Type to turn the stored values
     * back into FavoriteVodEntry objects.
     */
    private val type: Type = object : TypeToken<Map<String, FavoriteVodEntry>>() {}.type
    
    companion object {
        private const val PREFS_NAME = "vod_favorites_v2"
        private const val FAVORITES_KEY = "favorites_data"
        
        @Volatile
        private var instance: VodFavoriteManager? = null
        
        /**
         * Double-checked locking keeps the instance to one, and the application context stops the
         * singleton from holding a shorter-lived context.
         */
        fun getInstance(context: Context): VodFavoriteManager {
            return instance ?: synchronized(this) {
                instance ?: VodFavoriteManager(context.applicationContext).also { 
                    instance = it 
                }
            }
        }
    }
    
    data class FavoriteVodEntry(
        val streamId: String,
        val username: String,
        val contentHash: String,
        val title: String?,
        val cover: String?,
        val year: String?,
        val addedAt: Long = System.currentTimeMillis()
    )

    /** Key of a favorite within the stored map: username + streamId. */
    private fun favoriteKey(streamId: String, username: String) = "${username}_$streamId"

    /**
     * The title falls back to name and then to "unknown" when blank, the same rule used for stored
     * titles, so hashes for the same stream stay comparable.
     */
    private fun computeContentHash(vod: VodStream, tmdbId: Long? = null): String =
        CacheKeys.streamCacheKey(
            streamId = vod.streamId.toString(),
            tmdbId = tmdbId,
            title = vod.title?.takeIf { it.isNotBlank() } ?: vod.name ?: "unknown",
            year = extractYear(vod),
            containerExtension = vod.containerExtension
        )

    private fun readFavorites(): Map<String, FavoriteVodEntry> {
        // A missing key gives an empty map, and so does unreadable JSON in the catch below.
        val raw = prefs.getString(FAVORITES_KEY, null) ?: return emptyMap()
        return try {
            gson.fromJson<Map<String, FavoriteVodEntry>?>(raw, type) ?: emptyMap()
        } catch (_: Exception) {
            emptyMap()
        }
    }

    private fun saveFavorites(favorites: Map<String, FavoriteVodEntry>) {
        prefs.edit().putString(FAVORITES_KEY, gson.toJson(favorites)).apply()
    }
    
    /**
     * Takes the first of year and releaseDate that, once trimmed and non-empty, starts with four
     * digits or is shorter and all digits. For example year "TBA" and releaseDate "2019-05-01"
     * give "2019", and year " 99 " gives "99".
     */
    private fun extractYear(vod: VodStream): String? {
        return listOf(vod.year, vod.releaseDate)
            .mapNotNull { it?.trim()?.takeIf(String::isNotEmpty) }
            .map { raw ->
                val head = if (raw.length >= 4) raw.substring(0, 4) else raw
                head.takeIf { chunk -> chunk.all { it.isDigit() } }
            }
            .firstOrNull { chunk -> chunk != null }
    }

    fun countFavorites(username: String): Int {
        // A blank username returns 0 without reading storage. getFavoriteStreamIds has no such
        // check.
        if (username.isBlank()) return 0
        return readFavorites().values.count { it.username == username }
    }

    fun getFavoriteStreamIds(username: String): Set<String> =
        readFavorites().values
            .filter { it.username == username }
            .map(FavoriteVodEntry::streamId)
            .toSet()
    
    fun isFavoriteVod(vod: VodStream, username: String, tmdbId: Long? = null): Boolean {
        return isCurrentFavorite(vod.streamId.toString(), username, computeContentHash(vod, tmdbId))
    }

    fun isCurrentFavorite(streamId: String, username: String, currentHash: String): Boolean {
        val favorites = readFavorites().toMutableMap()
        val key = favoriteKey(streamId, username)
        // With no entry, it returns false and writes nothing.
        val storedHash = favorites[key]?.contentHash ?: return false

        // On a mismatch the check has a side effect: the entry is deleted and the map is saved
        // before false is returned.
        if (CacheKeys.storedHashMatches(storedHash, currentHash)) return true

        // Content changed: drop the stale favorite.
        favorites.remove(key)
        saveFavorites(favorites)
        return false
    }

    /**
     * Backfills legacy favorites (by stream id) that are not stored yet,
     * resolving them to VODs through [vodResolver].
     */
    fun migrateLegacyFavorites(
        username: String,
        legacyIds: Set<String>,
        vodResolver: (Set<String>) -> List<VodStream>
    ) {
        if (legacyIds.isEmpty()) return
        val favorites = readFavorites().toMutableMap()
        // Only ids not yet stored under this username are handed to the resolver.
        val missing = legacyIds.filterTo(mutableSetOf()) { streamId ->
            favorites[favoriteKey(streamId, username)] == null
        }
        if (missing.isEmpty()) return
        // A resolver that throws is treated like one that resolved nothing, so storage is left
        // untouched.
        val resolved = try {
            vodResolver(missing)
        } catch (_: Exception) {
            emptyList()
        }
        if (resolved.isEmpty()) return

        var changed = false
        resolved.forEach { vod ->
            val contentHash = computeContentHash(vod)
            favorites[favoriteKey(vod.streamId.toString(), username)] = FavoriteVodEntry(
                streamId = vod.streamId.toString(),
                username = username,
                contentHash = contentHash,
                title = vod.title?.takeIf { it.isNotBlank() } ?: vod.name ?: "unknown",
                cover = vod.streamIcon,
                year = extractYear(vod)
            )
            changed = true
        }
        if (changed) saveFavorites(favorites)
    }
    
    /**
     * Toggle favorite status for a VOD.
     * Returns true if the VOD is a favorite afterwards.
     */
    fun toggleFavorite(vod: VodStream, username: String, tmdbId: Long? = null): Boolean {
        val favorites = readFavorites().toMutableMap()
        val key = favoriteKey(vod.streamId.toString(), username)
        val currentHash = computeContentHash(vod, tmdbId)
        val existing = favorites[key]

        // Only a present entry with a matching hash is removed. A missing or stale entry is
        // overwritten with a fresh one, with addedAt reset to now, and the method returns true.
        return if (existing != null && CacheKeys.storedHashMatches(existing.contentHash, currentHash)) {
            favorites.remove(key)
            saveFavorites(favorites)
            false
        } else {
            favorites[key] = FavoriteVodEntry(
                streamId = vod.streamId.toString(),
                username = username,
                contentHash = currentHash,
                title = vod.title?.takeIf { it.isNotBlank() } ?: vod.name ?: "unknown",
                cover = vod.streamIcon,
                year = extractYear(vod)
            )
            saveFavorites(favorites)
            true
        }
    }

}
