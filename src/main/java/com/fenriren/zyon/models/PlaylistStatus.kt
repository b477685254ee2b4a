package com.fenriren.zyon.models

/** Stored by name in saved_playlists.status. */
enum class PlaylistStatus { ACTIVE }
