package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** The part of TMDB's movie reply that is read: the backdrop. */
data class TmdbMovieDetails(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("backdrop_path") val backdropPath: String? = null
)
