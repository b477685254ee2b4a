package com.fenriren.zyon.utils

import android.content.Context
import com.fenriren.zyon.database.DatabaseHelper
import com.bumptech.glide.Glide
import java.io.File

/**
 * Manages cache clearing operations for the app.
 * Clears:
 * - Glide image cache (memory + disk)
 * - Favorite channels and movies (credential-specific)
 * - Recently played channels and movies (credential-specific)
 * - Last watched channel (credential-specific)
 * - Any general RAM/file caches
 */
object CacheManager {
    private const val TAG = "CacheManager"

    /**
     * Clears ALL local caches (global - use carefully)
     */
    fun clearAll(context: Context) {
        // Each step catches its own exceptions, so one failure does not stop the later steps.
        try {
            // Clear image caches (Glide memory + disk)
            clearImageCache(context)

            // Clear global favorites and recent items
            clearFavorites(context)
            clearRecentChannels(context)
            clearLastWatched(context)

            // Clear any app-specific cache directories
            clearCacheDirs(context)
        } catch (e: Exception) {

        }
    }

    /**
     * Clears credential-specific caches only (username_portalId).
     */
    fun clearForCredentials(context: Context, username: String, portalId: String) {
        val key = buildCredentialKey(username, portalId)
        // Clears the image cache and cache directories for every credential, not just this key.
        try {
            // Clear image caches (always clear to be safe)
            clearImageCache(context)

            // Clear credential-specific favorites and recent items
            clearFavoritesFor(context, key)
            clearRecentFor(context, key)
            clearLastWatchedFor(context, key)

            // Also clear general cache dirs
            clearCacheDirs(context)
        } catch (e: Exception) {

        }
    }

    /**
     * Gets the credential key for the last selected auth.
     * Returns null if no auth is selected or on error.
     */
    fun getCredentialKey(context: Context): String? {
        return try {
            val db = DatabaseHelper.getInstance(context)
            val auth = db.getLastSelectedAuth()
            // A null portalId maps to "default", matching keys built with that same fallback.
            auth?.let { buildCredentialKey(it.username, it.portalId ?: "default") }
        } catch (e: Exception) {
            null
        }
    }

    private fun buildCredentialKey(username: String, portalId: String): String {
        return "${username}_${portalId}"
    }

    // ── Favorites (credential-specific) ──────────────────────────

    /** Clears the general/global favorites storage */
    private fun clearFavorites(context: Context) {
        try {
            val prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)
            // Keys are read from the committed prefs while removals queue on the editor, so
            // deleting inside the loop is not iterating a changing map.
            prefs.edit().apply {
                remove("favorite_channels")
                remove("favorite_movies")
                // Also clear credential-specific keys
                prefs.all.keys.filter { it.startsWith("favorite_channels_") || it.startsWith("favorite_movies_") }
                    .forEach { remove(it) }
            }.apply()
        } catch (e: Exception) {

        }
    }

    /** Clears favorites for a specific credential key */
    private fun clearFavoritesFor(context: Context, credentialKey: String) {
        try {
            val prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE)
            // Remove credential-specific favorites
            prefs.edit().remove("favorite_channels_$credentialKey").apply()
            prefs.edit().remove("favorite_movies_$credentialKey").apply()
        } catch (e: Exception) {
        }
    }

    // ── Recent Channels/Movies (credential-specific) ──────────────

    /** Clears the general/global recent channels/movies storage */
    private fun clearRecentChannels(context: Context) {
        try {
            // Clear channels
            val recentChannelsPrefs = context.getSharedPreferences("recent_channels", Context.MODE_PRIVATE)
            recentChannelsPrefs.edit().apply {
                remove("recent_channel_ids")
                recentChannelsPrefs.all.keys.filter { it.startsWith("recent_channel_ids_") }
                    .forEach { remove(it) }
            }.apply()

            // Clear movies
            val recentMoviesPrefs = context.getSharedPreferences("recent_movies", Context.MODE_PRIVATE)
            recentMoviesPrefs.edit().apply {
                remove("recent_movie_ids")
                recentMoviesPrefs.all.keys.filter { it.startsWith("recent_movie_ids_") }
                    .forEach { remove(it) }
            }.apply()
        } catch (e: Exception) {

        }
    }

    /** Clears recent items for a specific credential key */
    private fun clearRecentFor(context: Context, credentialKey: String) {
        try {
            // Clear credential-specific channels
            val recentChannelsPrefs = context.getSharedPreferences("recent_channels", Context.MODE_PRIVATE)
            recentChannelsPrefs.edit().remove("recent_channel_ids_$credentialKey").apply()

            // Clear credential-specific movies
            val recentMoviesPrefs = context.getSharedPreferences("recent_movies", Context.MODE_PRIVATE)
            recentMoviesPrefs.edit().remove("recent_movie_ids_$credentialKey").apply()
        } catch (e: Exception) {

        }
    }

    // ── Last Watched (credential-specific) ──────────────────────

    /** Clears the general/global last watched channel */
    private fun clearLastWatched(context: Context) {
        try {
            val prefs = context.getSharedPreferences("last_watched", Context.MODE_PRIVATE)
            prefs.edit().apply {
                remove("last_channel_json")
                remove("last_watched_time")
            }.apply()
            // Also clear any named SharedPreferences files with credential keys
            val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
            if (prefsDir.exists()) {
                prefsDir.listFiles()?.forEach { file ->
                    if (file.name.startsWith("last_watched_") && file.name.endsWith(".xml")) {
                        // Opens each file by name without ".xml" and clears every entry, not only
                        // the two keys removed from the global file.
                        context.getSharedPreferences(file.name.removeSuffix(".xml"), Context.MODE_PRIVATE).edit().clear().apply()
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /** Clears last watched for a specific credential key */
    private fun clearLastWatchedFor(context: Context, credentialKey: String) {
        try {
            val prefs = context.getSharedPreferences("last_watched_$credentialKey", Context.MODE_PRIVATE)
            prefs.edit().apply {
                remove("last_channel_json")
                remove("last_watched_time")
            }.apply()
        } catch (e: Exception) {

        }
    }

    // ── Image Cache ──────────────────────────────────────────────

    /** Clears Glide image cache (memory + disk) */
    private fun clearImageCache(context: Context) {
        try {
            // Clear disk cache on a background thread
            Thread {
                clearGlideDiskCache(context)
            }.start()
            // Clear memory cache immediately
            Glide.get(context).clearMemory()
        } catch (e: Exception) {

        }
    }

    /** Clears Glide disk cache (must be called on background thread) */
    private fun clearGlideDiskCache(context: Context) {
        try {
            Glide.get(context).clearDiskCache()
        } catch (e: Exception) {

        }
    }

    // ── General File Caches ──────────────────────────────────────

    /** Clears any app-specific cache directories */
    private fun clearCacheDirs(context: Context) {
        try {
            // Clear app's cache directory
            val cacheDir = context.cacheDir
            if (cacheDir.exists()) {
                // Deletes the cache directory itself as well as its contents.
                deleteRecursive(cacheDir)
            }

            // Clear external cache if exists
            val externalCacheDir = context.externalCacheDir
            if (externalCacheDir?.exists() == true) {
                deleteRecursive(externalCacheDir)
            }
        } catch (e: Exception) {

        }
    }

    /** Recursively delete a file or directory */
    private fun deleteRecursive(fileOrDirectory: File) {
        try {
            if (fileOrDirectory.isDirectory) {
                // listFiles returns null on an I/O error or when the path is not a directory, and
                // those children are then skipped.
                fileOrDirectory.listFiles()?.forEach { deleteRecursive(it) }
            }
            // File.delete fails silently on a non-empty directory, so children are removed first.
            fileOrDirectory.delete()
        } catch (e: Exception) {
            fileOrDirectory.path
        }
    }
}
