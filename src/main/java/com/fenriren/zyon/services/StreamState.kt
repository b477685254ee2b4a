/*
 * Marks whether a live, VOD or series stream has started.
 */
package com.fenriren.zyon.services

sealed class StreamState {
    data class LiveState(val isStarted: Boolean) : StreamState()
    data class VodState(val isStarted: Boolean) : StreamState()
    data class SeriesState(val isStarted: Boolean) : StreamState()
}
