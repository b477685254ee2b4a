/*
 * Gson maps the get_series_info reply into these nested classes. Every field is nullable, so a
 * missing key leaves null rather than a value.
 */
package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** The reply of get_series_info: seasons, series info and the episodes keyed by season number. */
data class SeriesInfoResponse(
    @SerializedName("seasons") val seasons: List<SeriesSeason>? = null,
    @SerializedName("info") val info: Info? = null,
    @SerializedName("episodes") val episodes: Map<String, List<Episode>>? = null
) {
    /**
     * Only the cover and tmdb_id keys of the series info object are mapped.
     */
    data class Info(
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("tmdb_id") val tmdbId: Long? = null
    )

    /**
     * Numeric values such as episode_num and season arrive as strings and are kept unconverted
     * here.
     */
    data class Episode(
        @SerializedName("id") val id: String? = null,
        @SerializedName("episode_num") val episodeNumber: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("container_extension") val containerExtension: String? = null,
        @SerializedName("added") val added: String? = null,
        @SerializedName("custom_sid") val customSid: String? = null,
        @SerializedName("direct_source") val directSource: String? = null,
        @SerializedName("season") val season: String? = null,
        @SerializedName("info") val info: EpisodeInfo? = null
    )

    /**
     * tmdb_id and duration_secs are strings here, so they must be converted to fill
     * SeriesEpisode's Long tmdbId and Int durationSecs.
     */
    data class EpisodeInfo(
        @SerializedName("tmdb_id") val tmdbId: String? = null,
        @SerializedName("movie_image") val movieImage: String? = null,
        @SerializedName("cover_big") val coverBig: String? = null,
        @SerializedName("duration") val duration: String? = null,
        @SerializedName("duration_secs") val durationSecs: String? = null,
        @SerializedName("releasedate") val releaseDate: String? = null,
        @SerializedName("rating") val rating: String? = null,
        @SerializedName("plot") val plot: String? = null
    )
}
