/*
 * Keeps per-user playback progress for video items as one Gson-encoded map stored under a single
 * SharedPreferences entry. Each public method decodes the whole map first. Each writing method
 * then changes a mutable copy and writes the whole map back through apply. getInstance hands out
 * one process-wide instance built on the application context.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.content.SharedPreferences
import com.fenriren.zyon.models.WatchHistory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WatchHistoryManager(context: Context) {

    companion object {
        private const val PREFS_NAME = "watch_history"
        private const val HISTORY_KEY = "history_data"

        @Volatile
        private var instance: WatchHistoryManager? = null

        fun getInstance(context: Context): WatchHistoryManager {
            // The second null check inside the lock means two threads that both passed the first
            // check still create only one instance.
            return instance ?: synchronized(this) {
                instance ?: WatchHistoryManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Username comes first, so user1 with vodId 42 gives the key user1_42.
     */
    private fun buildKey(vodId: Long, username: String): String = "${username}_${vodId}"

    private fun loadHistory(): Map<String, WatchHistory> {
        // A missing entry, malformed JSON or a literal null all read as an empty map, so a corrupt
        // entry looks like no history and is overwritten on the next save.
        val json = prefs.getString(HISTORY_KEY, null) ?: return emptyMap()
        return try {
            val type = object : TypeToken<Map<String, WatchHistory>>() {}.type
            gson.fromJson<Map<String, WatchHistory>>(json, type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    private fun saveHistory(history: Map<String, WatchHistory>) {
        val json = gson.toJson(history)
        prefs.edit().putString(HISTORY_KEY, json).apply()
    }

    fun getHistory(vodId: Long, username: String): WatchHistory? {
        return loadHistory()[buildKey(vodId, username)]
    }

    fun saveProgress(vodId: Long, username: String, currentPosition: Long, totalDuration: Long) {
        val history = loadHistory().toMutableMap()
        val key = buildKey(vodId, username)
        // For example, 5500 of 6000 gives about 0.917, which is above 0.90 and so counts as
        // completed. A zero duration gives NaN (not completed) or infinity (completed).
        val progress = currentPosition.toFloat() / totalDuration.toFloat()
        val isCompleted = progress > 0.90f
        history[key] = WatchHistory(
            vodId = vodId,
            username = username,
            currentPosition = currentPosition,
            totalDuration = totalDuration,
            lastWatched = System.currentTimeMillis(),
            isCompleted = isCompleted
        )
        saveHistory(history)
    }

    fun getHistoryForUser(username: String): List<WatchHistory> {
        return loadHistory()
            .values
            .filter { it.username == username }
            .sortedByDescending { it.lastWatched }
    }

    fun removeExpired() {
        // The cutoff is 30 days in milliseconds; an entry watched before it is dropped.
        val cutoff = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000)
        val history = loadHistory().toMutableMap()
        val toRemove = history.keys.filter { key ->
            (history[key]?.lastWatched ?: 0L) < cutoff
        }
        toRemove.forEach { history.remove(it) }
        saveHistory(history)
    }

    fun removeForUser(username: String) {
        val history = loadHistory().toMutableMap()
        val toRemove = history.keys.filter { key ->
            history[key]?.username == username
        }
        toRemove.forEach { history.remove(it) }
        saveHistory(history)
    }

    fun remove(vodId: Long, username: String) {
        val history = loadHistory().toMutableMap()
        history.remove(buildKey(vodId, username))
        saveHistory(history)
    }
}
