package com.fenriren.zyon

/**
 * Settings the user can trigger: clearing histories, changing the password, ordering lists.
 */
internal enum class SettingsAction {
    CLEAR_CHANNEL_HISTORY,
    CLEAR_MOVIE_HISTORY,
    CLEAR_SERIES_HISTORY,
    CHANGE_PARENTAL_PASSWORD,
    ORDER_CHANNELS,
    ORDER_MOVIES,
    ORDER_SERIES
}

/** One row of the settings grid: its action, title and optional subtitle (the current order). */
internal data class SettingsItem(val action: SettingsAction, val title: String, val subtitle: String? = null)
