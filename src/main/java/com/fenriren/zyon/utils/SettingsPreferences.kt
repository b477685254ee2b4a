package com.fenriren.zyon.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Shared preference keys and helpers for user settings related to sorting
 */
object SettingsPreferences {

    private const val USER_SETTINGS_PREF = "user_settings"

    private const val KEY_CHANNEL_ORDER = "channel_order"
    private const val KEY_MOVIE_ORDER = "movie_order"
    private const val KEY_SERIES_ORDER = "series_order"

    /** The available sort orders */
    enum class SortOrder {
        DEFAULT,
        ALPHABETICAL
    }

    /** Get the sort order for channels */
    fun getChannelOrder(context: Context): SortOrder =
        getOrder(context, KEY_CHANNEL_ORDER)

    /** Get the sort order for movies */
    fun getMovieOrder(context: Context): SortOrder =
        getOrder(context, KEY_MOVIE_ORDER)

    /** Get the sort order for series */
    fun getSeriesOrder(context: Context): SortOrder =
        getOrder(context, KEY_SERIES_ORDER)

    /** Save the channel sort order */
    fun setChannelOrder(context: Context, order: SortOrder) {
        setOrder(context, KEY_CHANNEL_ORDER, order)
    }

    /** Save the movie sort order */
    fun setMovieOrder(context: Context, order: SortOrder) {
        setOrder(context, KEY_MOVIE_ORDER, order)
    }

    /** Save the series sort order */
    fun setSeriesOrder(context: Context, order: SortOrder) {
        setOrder(context, KEY_SERIES_ORDER, order)
    }

    private fun getOrder(context: Context, key: String): SortOrder {
        val prefs: SharedPreferences = context.getSharedPreferences(USER_SETTINGS_PREF, Context.MODE_PRIVATE)
        val value = prefs.getString(key, null)
        return runCatching {
            // A missing key becomes "", which valueOf rejects, so absent, unknown or renamed
            // values all fall back to DEFAULT.
            SortOrder.valueOf(value ?: "")
        }.getOrDefault(SortOrder.DEFAULT)
    }

    private fun setOrder(context: Context, key: String, order: SortOrder) {
        val prefs: SharedPreferences = context.getSharedPreferences(USER_SETTINGS_PREF, Context.MODE_PRIVATE)
        // Stored by enum name, so renaming a constant makes saved values read back as DEFAULT.
        prefs.edit().putString(key, order.name).apply()
    }
}
