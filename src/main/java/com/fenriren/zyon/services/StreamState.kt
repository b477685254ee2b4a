package com.fenriren.zyon.services

/**
 * Each variant records whether playback of that content kind has started.
 */
sealed class StreamState {
    data class Live(val started: Boolean) : StreamState()
    data class Vod(val started: Boolean) : StreamState()
    data class Series(val started: Boolean) : StreamState()
}
