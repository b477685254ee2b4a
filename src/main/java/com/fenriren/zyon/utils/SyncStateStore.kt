/*
 * Tracks whether a content sync is running, and when it last changed, for each pair of username
 * and content type. Both are stored in private SharedPreferences under a prefix plus username, an
 * underscore and the type. setRunning writes both values and then broadcasts
 * ACTION_SYNC_STATE_CHANGED within the app package, carrying the username, type and running flag.
 * The readers return false or 0L when the key is missing or the read throws.
 */
package com.fenriren.zyon.utils

import android.content.Context
import android.content.Intent

object SyncStateStore {

    private const val STATE_PREFS_NAME = "content_sync_state"
    private const val RUNNING_KEY_PREFIX = "running_"
    private const val LAST_SYNC_KEY_PREFIX = "last_sync_"

    const val ACTION_SYNC_STATE_CHANGED = "com.fenriren.zyon.SYNC_STATE_CHANGED"
    const val EXTRA_USERNAME = "extra_username"
    const val EXTRA_TYPE = "extra_type"
    const val EXTRA_RUNNING = "extra_running"

    private fun runningKey(username: String, type: String): String {
        return RUNNING_KEY_PREFIX + username + "_" + type
    }

    private fun lastSyncKey(username: String, type: String): String {
        return LAST_SYNC_KEY_PREFIX + username + "_" + type
    }

    fun isRunning(context: Context, username: String, type: String): Boolean {
        return try {
            context.getSharedPreferences(STATE_PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(runningKey(username, type), false)
        } catch (_: Exception) {
            false
        }
    }

    fun getLastSyncTime(context: Context, username: String, type: String): Long {
        return try {
            context.getSharedPreferences(STATE_PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(lastSyncKey(username, type), 0L)
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * The last-sync time is set to now whether running is true or false, so it marks both the
     * start and the end of a sync.
     */
    fun setRunning(context: Context, username: String, type: String, running: Boolean) {
        try {
            val prefs = context.getSharedPreferences(STATE_PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit()
                .putBoolean(runningKey(username, type), running)
                .putLong(lastSyncKey(username, type), System.currentTimeMillis())
                .apply()

            val intent = Intent(ACTION_SYNC_STATE_CHANGED).apply {
                // setPackage limits delivery to receivers in this app.
                setPackage(context.packageName)
                putExtra(EXTRA_USERNAME, username)
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_RUNNING, running)
            }
            // Any exception here is swallowed, so a failed save or broadcast fails silently.
            context.sendBroadcast(intent)
        } catch (_: Exception) {
        }
    }
}
