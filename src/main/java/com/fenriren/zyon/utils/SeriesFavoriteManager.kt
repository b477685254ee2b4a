/*
 * Keeps each user's favorite series as one JSON map in private SharedPreferences, keyed by
 * username and series id. Every public method reads the whole map with loadFavorites, changes a
 * copy, and writes the whole map back with saveFavorites. Nothing is cached in memory between
 * calls. Each entry stores a hash built from the series id, an optional tmdb id, the title and the
 * year. isFavorite and toggleFavorite count an entry only when CacheKeys.storedHashMatches accepts
 * that stored hash against one built from current data.
 */
package com.fenriren.zyon.utils

import android.content.Context
import com.fenriren.zyon.models.SeriesStream
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SeriesFavoriteManager private constructor(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * Gson needs this reified TypeToken to rebuild the values as FavoriteSeriesEntry objects
     * rather than untyped maps.
     */
    private val favoritesType = object : TypeToken<Map<String, FavoriteSeriesEntry>>() {}.type

    /**
     * Username comes first, then the series id, joined by an underscore; for example, user "u1"
     * and series 42 give "u1_42".
     */
    private fun favoriteKey(seriesId: String, username: String): String = "${username}_${seriesId}"

    data class FavoriteSeriesEntry(
        val seriesId: String,
        val username: String,
        val seriesHash: String,
        val title: String?,
        val cover: String?,
        val year: String?,
        val addedAt: Long = System.currentTimeMillis()
    )

    companion object {
        private const val PREFS_NAME = "series_favorites_v2"
        private const val KEY_FAVORITES_DATA = "favorites_data"

        @Volatile
        private var instance: SeriesFavoriteManager? = null

        /**
         * Double-checked locking on the volatile field creates a single instance. It keeps only
         * the application context, so no Activity is retained.
         */
        fun getInstance(context: Context): SeriesFavoriteManager {
            return instance ?: synchronized(this) {
                instance ?: SeriesFavoriteManager(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * Sources are tried in order: year, then releaseDate, then releaseDateAlt. Each is trimmed,
     * and blank values are dropped. The first four characters must all be digits; for example,
     * "2019-05-01" gives "2019", while "TBA" is skipped. A value shorter than four characters is
     * kept whole if it is all digits.
     */
    private fun extractYear(series: SeriesStream): String? {
        return listOfNotNull(series.year, series.releaseDate, series.releaseDateAlt)
            .mapNotNull { it.trim().takeIf { s -> s.isNotEmpty() } }
            .firstNotNullOfOrNull { s ->
                val y = if (s.length >= 4) s.take(4) else s
                y.takeIf { it.all { c -> c.isDigit() } }
            }
    }

    private fun seriesHash(series: SeriesStream, tmdbId: Long? = null): String {
        val year = extractYear(series)
        // A blank title falls back to name, so renaming a series changes its hash.
        val title = series.title?.takeIf { it.isNotBlank() } ?: series.name
        return CacheKeys.seriesCacheKey(series.seriesId.toString(), tmdbId, title, year)
    }

    private fun loadFavorites(): Map<String, FavoriteSeriesEntry> {
        // A missing key or JSON that Gson cannot parse reads as an empty map, so the next save
        // replaces the unreadable data.
        val json = prefs.getString(KEY_FAVORITES_DATA, null) ?: return emptyMap()
        return try {
            gson.fromJson(json, favoritesType) ?: emptyMap()
        } catch (_: Exception) {
            emptyMap()
        }
    }

    private fun saveFavorites(favorites: Map<String, FavoriteSeriesEntry>) {
        // apply() commits to memory at once and writes to disk in the background.
        prefs.edit().putString(KEY_FAVORITES_DATA, gson.toJson(favorites)).apply()
    }

    /** 清空某用户在本地的全部剧集收藏记录 */
    fun removeAllForUser(username: String) {
        // A blank username returns at once and writes nothing.
        if (username.isBlank()) return
        val map = loadFavorites()
        val keys = map.filterValues { it.username == username }.keys
        if (keys.isEmpty()) return
        val m = map.toMutableMap()
        keys.forEach { m.remove(it) }
        saveFavorites(m)
    }

    fun countForUser(username: String): Int {
        if (username.isBlank()) return 0
        return loadFavorites().values.count { it.username == username }
    }

    /**
     * Results are sorted newest first by addedAt.
     */
    fun getFavoritesForUser(username: String): List<FavoriteSeriesEntry> =
        loadFavorites().values.filter { it.username == username }.sortedByDescending { it.addedAt }

    fun getSeriesIdsForUser(username: String): Set<String> =
        loadFavorites().values.filter { it.username == username }.map { it.seriesId }.toSet()

    /** 与当前数据一致时才算已收 */
    fun isFavorite(series: SeriesStream, username: String, tmdbId: Long? = null): Boolean {
        val current = seriesHash(series, tmdbId)
        return isFavoriteUpToDate(series.seriesId.toString(), username, current)
    }

    /**
     * 不需要完整 SeriesStream，给定当前应有的 hash 即可。
     */
    fun isFavoriteUpToDate(
        seriesId: String,
        username: String,
        currentHash: String
    ): Boolean {
        val favorites = loadFavorites()
        val key = favoriteKey(seriesId, username)
        val existing = favorites[key] ?: return false
        // On a mismatch the stale entry is deleted and saved, so this check can write to storage.
        if (CacheKeys.storedHashMatches(existing.seriesHash, currentHash)) return true
        // hash 与当前不符，自修复
        val next = favorites.toMutableMap()
        next.remove(key)
        saveFavorites(next)
        return false
    }

    /**
     * 为尚无收藏条目的旧版 id 补写条目（hash、标题、封面、年份）。
     * seriesResolver 按 id 查出对应的 SeriesStream。
     */
    fun migrateLegacyIds(
        username: String,
        legacyIds: Set<String>,
        seriesResolver: (Set<String>) -> List<SeriesStream>
    ) {
        if (legacyIds.isEmpty()) return
        val next = loadFavorites().toMutableMap()
        // Only ids that have no entry for this user are passed to the resolver.
        val need = legacyIds.filter { next[favoriteKey(it, username)] == null }.toSet()
        if (need.isEmpty()) return
        // A resolver that throws is treated as one that found nothing.
        val streams = try { seriesResolver(need) } catch (e: Exception) {
            emptyList()
        }
        if (streams.isEmpty()) return
        var changed = false
        for (s in streams) {
            // Migrated entries are hashed without a tmdb id.
            val h = seriesHash(s, null)
            val key = favoriteKey(s.seriesId.toString(), username)
            val sid = s.seriesId.toString()
            val title = s.title?.takeIf { it.isNotBlank() } ?: s.name
            // When there is no cover, the first backdrop path is used.
            val cover = s.cover ?: s.backdropPath?.firstOrNull()
            next[key] = FavoriteSeriesEntry(sid, username, h, title, cover, extractYear(s))
            changed = true
        }
        if (changed) saveFavorites(next)
    }

    fun toggleFavorite(series: SeriesStream, username: String, tmdbId: Long? = null): Boolean {
        val favorites = loadFavorites()
        val key = favoriteKey(series.seriesId.toString(), username)
        val currentHash = seriesHash(series, tmdbId)
        val existing = favorites[key]

        // A matching entry is removed and false is returned. A missing or stale entry is replaced
        // by a fresh one, with addedAt reset to now, and true is returned.
        if (existing != null && CacheKeys.storedHashMatches(existing.seriesHash, currentHash)) {
            val next = favorites.toMutableMap()
            next.remove(key)
            saveFavorites(next)
            return false
        }

        val next = favorites.toMutableMap()
        val entry = FavoriteSeriesEntry(
            seriesId = series.seriesId.toString(),
            username = username,
            seriesHash = currentHash,
            title = series.title?.takeIf { it.isNotBlank() } ?: series.name,
            cover = series.cover ?: series.backdropPath?.firstOrNull(),
            year = extractYear(series)
        )
        next[key] = entry
        saveFavorites(next)
        return true
    }
}
