package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** One entry of "seasons" in get_series_info; the fields after coverBig are kept in series_season_items. */
data class SeriesSeason(
    @SerializedName("air_date") val airDate: String? = null,
    @SerializedName("episode_count") val episodeCount: Int? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("season_number") val seasonNumber: Int? = null,
    @SerializedName("vote_average") val voteAverage: Double? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("cover_big") val coverBig: String? = null,
    val episodeId: Long? = null,
    val duration: String? = null,
    val durationSecs: Int = 0,
    val stillPath: String? = null,
    val customSid: String? = null,
    val lastUpdated: Long = 0L
)
