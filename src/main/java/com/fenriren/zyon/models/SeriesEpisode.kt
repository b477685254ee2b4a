package com.fenriren.zyon.models

/** One episode of a series, as built from get_series_info and kept in series_episode_items. */
data class SeriesEpisode(
    val episodeId: String,
    val seriesId: Long,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val episodeCode: String,
    val title: String,
    val containerExtension: String? = null,
    val duration: String? = null,
    val durationSecs: Int? = null,
    val releaseDate: String? = null,
    val stillPath: String? = null,
    val coverBig: String? = null,
    val rating: String? = null,
    val plot: String? = null,
    val overview: String? = null,
    val tmdbId: Long? = null,
    val added: String? = null,
    val customSid: String? = null,
    val directSource: String? = null,
    val lastUpdated: Long = 0L
)
