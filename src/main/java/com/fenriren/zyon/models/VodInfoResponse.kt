/*
 * Gson reads the get_vod_info reply into these classes. Only "info" is mapped at the top level.
 * Every field is nullable with a null default, so an absent key leaves its field null instead of
 * failing the parse.
 */
package com.fenriren.zyon.models

import com.fenriren.zyon.utils.BackdropPathDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/** The reply of get_vod_info; only its "info" object is read. */
data class VodInfoResponse(
    @SerializedName("info") val info: Info? = null
) {
    /**
     * backdrop_path passes through BackdropPathDeserializer, so this field is a list whichever of
     * the two shapes arrives. The other keys map one to one.
     */
    data class Info(
        @SerializedName("plot") val plot: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("tmdb_id") val tmdbId: Int? = null,
        // Sent as one string or as an array of strings.
        @JsonAdapter(BackdropPathDeserializer::class)
        @SerializedName("backdrop_path") val backdropPath: List<String>? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("rating") val rating: Double? = null,
        @SerializedName("genre") val genre: String? = null,
        @SerializedName("cast") val cast: String? = null,
        @SerializedName("actors") val actors: String? = null,
        @SerializedName("director") val director: String? = null
    )
}
