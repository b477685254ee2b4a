/*
 * Persists each user's episode watch positions in private SharedPreferences as two Gson-serialized
 * maps, one holding full progress records and one holding recents. Both maps use the same key,
 * built from episode id, username and content hash. Every change reloads the whole map, edits it
 * and writes it back. updateProgress is the only method that adds entries and fills both maps,
 * while the other public methods read or delete. from() hands out one shared instance.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class EpisodeProgressManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    
    /**
     * One saved record. lastWatched is epoch milliseconds from System.currentTimeMillis, and
     * isCompleted is fixed when the record is written.
     */
    data class EpisodeProgress(
        val episodeId: String,
        val seriesId: Long,
        val contentHash: String,
        val username: String,
        val currentPosition: Long,
        val totalDuration: Long,
        val lastWatched: Long,
        val isCompleted: Boolean,
        val seasonNumber: Int,
        val episodeNumber: Int,
        val episodeTitle: String?,
        val seriesTitle: String?
    )
    
    /**
     * Builds the key for both maps: episode 12, user u1 and hash h1 give "12_u1_h1".
     */
    private fun buildKey(episodeId: String, username: String, contentHash: String): String {
        return "${episodeId}_${username}_${contentHash}"
    }
    
    /**
     * Missing or unparsable JSON yields an empty map, so the next save after a parse failure
     * replaces whatever was stored.
     */
    private fun loadProgress(): Map<String, EpisodeProgress> {
        val json = prefs.getString(PROGRESS_KEY, null) ?: return emptyMap()
        val type = object : TypeToken<Map<String, EpisodeProgress>>() {}.type
        return try {
            gson.fromJson(json, type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }
    
    private fun loadRecents(): Map<String, EpisodeProgress> {
        val json = prefs.getString(RECENT_KEY, null) ?: return emptyMap()
        val type = object : TypeToken<Map<String, EpisodeProgress>>() {}.type
        return try {
            gson.fromJson(json, type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }
    
    private fun saveProgress(progress: Map<String, EpisodeProgress>) {
        val json = gson.toJson(progress)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString(PROGRESS_KEY, json).apply()
    }
    
    private fun saveRecents(recents: Map<String, EpisodeProgress>) {
        val json = gson.toJson(recents)
        prefs.edit().putString(RECENT_KEY, json).apply()
    }
    
    private fun addRecent(progress: EpisodeProgress) {
        val recents = loadRecents().toMutableMap()
        // The key is built in the same format as buildKey, so recents and progress share keys.
        val key = "${progress.episodeId}_${progress.username}_${progress.contentHash}"
        recents[key] = progress
        
        // Keep only the most recently watched entries per user
        val userRecents = recents.values.filter { it.username == progress.username }
        // Example: with 101 entries for this user, the single entry with the smallest lastWatched
        // is removed, and other users' entries are untouched.
        if (userRecents.size > MAX_STORED_RECENTS) {
            val oldest = userRecents.sortedBy { it.lastWatched }.take(userRecents.size - MAX_STORED_RECENTS)
            oldest.forEach { 
                recents.remove("${it.episodeId}_${it.username}_${it.contentHash}")
            }
        }
        
        saveRecents(recents)
    }
    
    fun getProgress(episodeId: String, username: String, contentHash: String): EpisodeProgress? {
        val progress = loadProgress()[buildKey(episodeId, username, contentHash)]
        // Stored progress for different content is discarded
        if (progress != null && progress.contentHash != contentHash) {
            removeProgress(episodeId, username, progress.contentHash)
            return null
        }
        return progress
    }
    
    /**
     * Example: position 30000 of 120000 gives 0.25. A missing record or a non-positive duration
     * gives 0, and a position past the end is capped at 1.
     */
    fun getProgressFraction(episodeId: String, username: String, contentHash: String): Float {
        val progress = getProgress(episodeId, username, contentHash) ?: return 0f
        if (progress.totalDuration <= 0) return 0f
        return (progress.currentPosition.toFloat() / progress.totalDuration).coerceIn(0f, 1f)
    }
    
    /**
     * Stored recents hold up to 100 per user, but callers get only the 50 most recently watched.
     */
    fun getRecentEpisodes(username: String): List<EpisodeProgress> {
        return loadRecents().values
            .filter { it.username == username }
            .sortedByDescending { it.lastWatched }
            .take(MAX_RECENTS)
    }
    
    fun removeProgress(episodeId: String, username: String, contentHash: String) {
        val progress = loadProgress().toMutableMap()
        progress.remove(buildKey(episodeId, username, contentHash))
        saveProgress(progress)
    }
    
    fun clearUser(username: String) {
        val progress = loadProgress().toMutableMap()
        // Matches on each record's username field rather than parsing the keys.
        val keysToRemove = progress.keys.filter { key ->
            progress[key]?.username == username
        }
        keysToRemove.forEach { progress.remove(it) }
        saveProgress(progress)
        
        val recents = loadRecents().toMutableMap()
        val recentsToRemove = recents.keys.filter { key ->
            recents[key]?.username == username
        }
        recentsToRemove.forEach { recents.remove(it) }
        saveRecents(recents)
    }
    
    fun updateProgress(episodeId: String, seriesId: Long, contentHash: String, username: String,
                      currentPosition: Long, totalDuration: Long, seasonNumber: Int,
                      episodeNumber: Int, episodeTitle: String?, seriesTitle: String?) {
        val progress = loadProgress().toMutableMap()
        val key = buildKey(episodeId, username, contentHash)
        // Float division: 5500000 of 6000000 is about 0.917 and counts as completed, while exactly
        // 0.90 does not. With totalDuration 0, a positive position gives Infinity (completed) and
        // zero gives NaN (not completed).
        val isCompleted = (currentPosition.toFloat() / totalDuration) > 0.90f
        
        val progressData = EpisodeProgress(
            episodeId = episodeId,
            seriesId = seriesId,
            contentHash = contentHash,
            username = username,
            currentPosition = currentPosition,
            totalDuration = totalDuration,
            lastWatched = System.currentTimeMillis(),
            isCompleted = isCompleted,
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            episodeTitle = episodeTitle,
            seriesTitle = seriesTitle
        )
        
        progress[key] = progressData
        saveProgress(progress)
        // Progress is saved first; addRecent then reloads, trims and writes the recents map in a
        // separate step.
        addRecent(progressData)
    }
    
    companion object {
        private const val PREFS_NAME = "episode_progress"
        private const val PROGRESS_KEY = "progress_data"
        private const val RECENT_KEY = "recent_episodes"
        private const val MAX_RECENTS = 50
        private const val MAX_STORED_RECENTS = 100
        
        @Volatile
        private var instance: EpisodeProgressManager? = null
        
        fun from(context: Context): EpisodeProgressManager {
            return instance ?: synchronized(this) {
                // Holding applicationContext keeps the long-lived singleton from referencing a
                // shorter-lived context.
                instance ?: EpisodeProgressManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
