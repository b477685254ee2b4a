package com.fenriren.zyon.models

/** A row of vod_progress; percentage is a fraction of the duration (0.25 = a quarter). */
data class VodProgress(
    val id: Long = 0L,
    val username: String,
    val streamId: String,
    val position: Long,
    val duration: Long,
    val percentage: Double,
    val lastWatched: Long,
    val completed: Boolean
) {
    /**
     * Truncates toward zero, then clamps: 0.257 gives 25, 1.3 gives 100, -0.1 gives 0.
     */
    val percentageInt: Int get() = (percentage * 100).toInt().coerceIn(0, 100)

    fun hasSignificantProgress(): Boolean = !completed && percentageInt > 0
}
