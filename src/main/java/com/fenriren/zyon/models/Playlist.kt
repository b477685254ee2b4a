package com.fenriren.zyon.models

/** A row of saved_playlists, or an account shown as a playlist tile. */
data class Playlist(
    val id: Long = 0L,
    val name: String,
    val url: String,
    val username: String? = null,
    val password: String? = null,
    val type: PlaylistType = PlaylistType.M3U,
    val status: PlaylistStatus = PlaylistStatus.ACTIVE,
    val createdAt: Long = System.currentTimeMillis(),
    val lastSyncTime: Long = 0L,
    val isDefault: Boolean = false,
    val iconUrl: String = ""
)
