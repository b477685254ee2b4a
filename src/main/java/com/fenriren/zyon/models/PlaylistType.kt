package com.fenriren.zyon.models

/** Stored by name in saved_playlists.type. */
enum class PlaylistType { M3U }
