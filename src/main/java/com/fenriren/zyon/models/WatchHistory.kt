package com.fenriren.zyon.models

/** Where a user stopped in a movie; kept as JSON by WatchHistoryManager. */
data class WatchHistory(
    val vodId: Long,
    val username: String,
    val currentPosition: Long,
    val totalDuration: Long,
    val lastWatched: Long,
    val isCompleted: Boolean
)
