/*
 * Holds one series entry parsed by Gson. Each JSON key is stored as a raw nullable JsonElement,
 * and the typed values come from computed getters that pass those elements to the flexible
 * conversion helpers. Nothing is cached, so every property read runs its conversion again.
 */
package com.fenriren.zyon.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so keys missing from the JSON stay null. release_date and
 * releaseDate are bound to separate fields, and both are kept.
 */
data class SeriesStream(
    @SerializedName("num") val numElement: JsonElement? = null,
    @SerializedName("name") val nameElement: JsonElement? = null,
    @SerializedName("title") val titleElement: JsonElement? = null,
    @SerializedName("year") val yearElement: JsonElement? = null,
    @SerializedName("stream_type") val streamTypeElement: JsonElement? = null,
    @SerializedName("series_id") val seriesIdElement: JsonElement? = null,
    @SerializedName("cover") val coverElement: JsonElement? = null,
    @SerializedName("plot") val plotElement: JsonElement? = null,
    @SerializedName("cast") val castElement: JsonElement? = null,
    @SerializedName("director") val directorElement: JsonElement? = null,
    @SerializedName("genre") val genreElement: JsonElement? = null,
    @SerializedName("release_date") val releaseDateElement: JsonElement? = null,
    @SerializedName("releaseDate") val releaseDateAltElement: JsonElement? = null,
    @SerializedName("last_modified") val lastModifiedElement: JsonElement? = null,
    @SerializedName("rating") val ratingElement: JsonElement? = null,
    @SerializedName("rating_5based") val rating5BasedElement: JsonElement? = null,
    @SerializedName("backdrop_path") val backdropElement: JsonElement? = null,
    @SerializedName("youtube_trailer") val youtubeTrailerElement: JsonElement? = null,
    @SerializedName("episode_run_time") val episodeRunTimeElement: JsonElement? = null,
    @SerializedName("category_id") val categoryIdElement: JsonElement? = null,
    @SerializedName("category_ids") val categoryIdsElement: JsonElement? = null
) {
    // Computed properties
    val num: Int? get() = asIntFlexible(numElement)
    val name: String? get() = asStringFlexible(nameElement)
    // Only a null result falls back to name; any non-null string, even a blank one, is used as is.
    val title: String? get() = asStringFlexible(titleElement) ?: name
    val year: String? get() = asStringFlexible(yearElement)
    // Reads as "series" whenever the helper returns null for stream_type.
    val streamType: String? get() = asStringFlexible(streamTypeElement) ?: "series"
    // Never null: a null result reads as 0, so a missing id and an id of 0 look the same to
    // callers.
    val seriesId: Long get() = asLongFlexible(seriesIdElement) ?: 0
    val cover: String? get() = asStringFlexible(coverElement)
    // Plot, cast, director and genre go through asJoinedString rather than asStringFlexible.
    val plot: String? get() = asJoinedString(plotElement)
    val cast: String? get() = asJoinedString(castElement)
    val director: String? get() = asJoinedString(directorElement)
    val genre: String? get() = asJoinedString(genreElement)
    val releaseDate: String? get() = asStringFlexible(releaseDateElement)
    val releaseDateAlt: String? get() = asStringFlexible(releaseDateAltElement)
    val lastModified: String? get() = asStringFlexible(lastModifiedElement)
    val rating: String? get() = asStringFlexible(ratingElement)
    // Typed as Double, while rating stays a String.
    val rating5Based: Double? get() = asDoubleFlexible(rating5BasedElement)
    val backdropPath: List<String>? get() = asStringListFlexible(backdropElement)
    val youtubeTrailer: String? get() = asStringFlexible(youtubeTrailerElement)
    val episodeRunTime: String? get() = asStringFlexible(episodeRunTimeElement)
    val categoryId: String? get() = asStringFlexible(categoryIdElement)
    // Yields "0" when categoryId is null, empty or whitespace, such as "  "; a value like "12"
    // stays "12".
    val categoryIdOrDefault: String get() = categoryId?.takeIf { it.isNotBlank() } ?: "0"
    val categoryIds: List<Int>? get() = asIntListFlexible(categoryIdsElement)
}
