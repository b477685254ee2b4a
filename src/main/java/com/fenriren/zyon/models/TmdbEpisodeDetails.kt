package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** The part of TMDB's episode reply that fills an episode: its overview and still. */
data class TmdbEpisodeDetails(
    @SerializedName("overview") val overview: String? = null,
    @SerializedName("still_path") val stillPath: String? = null
)
