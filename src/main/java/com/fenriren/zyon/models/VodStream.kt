/*
 * Models one video-on-demand entry read by Gson, keeping each server field as a raw JsonElement,
 * which accepts whatever JSON type arrives for that key. Typed getters convert those elements on
 * every read through the flexible extension helpers, and a few supply fallbacks so callers still
 * get a value when a field is missing. Nothing is cached, so each read repeats the conversion.
 */
package com.fenriren.zyon.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * isFavorite is the only field Gson binds to a concrete type instead of a JsonElement.
 */
data class VodStream(
    @SerializedName("num") val numElement: JsonElement? = null,
    @SerializedName("name") val nameElement: JsonElement? = null,
    @SerializedName("title") val titleElement: JsonElement? = null,
    @SerializedName("year") val yearElement: JsonElement? = null,
    @SerializedName("stream_type") val streamTypeElement: JsonElement? = null,
    @SerializedName("stream_id") val streamIdElement: JsonElement? = null,
    @SerializedName("stream_icon") val streamIconElement: JsonElement? = null,
    @SerializedName("rating") val ratingElement: JsonElement? = null,
    @SerializedName("rating_5based") val rating5BasedElement: JsonElement? = null,
    @SerializedName("added") val addedElement: JsonElement? = null,
    @SerializedName("plot") val plotElement: JsonElement? = null,
    @SerializedName("cast") val castElement: JsonElement? = null,
    @SerializedName("director") val directorElement: JsonElement? = null,
    @SerializedName("genre") val genreElement: JsonElement? = null,
    @SerializedName("release_date") val releaseDateElement: JsonElement? = null,
    @SerializedName("youtube_trailer") val youtubeTrailerElement: JsonElement? = null,
    @SerializedName("episode_run_time") val episodeRunTimeElement: JsonElement? = null,
    @SerializedName("category_id") val categoryIdElement: JsonElement? = null,
    @SerializedName("category_ids") val categoryIdsElement: JsonElement? = null,
    @SerializedName("container_extension") val containerExtensionElement: JsonElement? = null,
    @SerializedName("custom_sid") val customSidElement: JsonElement? = null,
    @SerializedName("direct_source") val directSourceElement: JsonElement? = null,
    @SerializedName("backdrop_path") val backdropElement: JsonElement? = null,
    @SerializedName("is_favorite") val isFavorite: Boolean = false
) {
    val num: Int? get() = numElement.asIntFlexible()
    // name and title fall back to each other in opposite order: with only "title": "X" both return
    // "X", while with both keys each returns its own value.
    val name: String? get() = nameElement.asStringFlexible() ?: titleElement.asStringFlexible()
    val title: String? get() = titleElement.asStringFlexible() ?: nameElement.asStringFlexible()
    val year: String? get() = yearElement.asStringFlexible()
    // A missing stream_type, or one the helper turns into null, reads as "movie".
    val streamType: String? get() = streamTypeElement.asStringFlexible() ?: "movie"
    // Resolves to 0L whenever the helper yields null, so callers cannot tell a missing id from an
    // id of zero.
    val streamId: Long get() = streamIdElement.asLongFlexible() ?: 0L
    val streamIcon: String? get() = streamIconElement.asStringFlexible()
    val rating: Double? get() = ratingElement.asDoubleFlexible()
    val rating5Based: Double? get() = rating5BasedElement.asDoubleFlexible()
    val added: String? get() = addedElement.asStringFlexible()
    // Gives a Long view of the same "added" element that added exposes as a String.
    val addedAsLong: Long? get() = addedElement.asLongFlexible()
    val plot: String? get() = plotElement.asJoinedString()
    val cast: String? get() = castElement.asJoinedString()
    val director: String? get() = directorElement.asJoinedString()
    val genre: String? get() = genreElement.asJoinedString()
    // genre and genreAsList read the same element, one through asJoinedString and one as a list.
    val genreAsList: List<String>? get() = genreElement.asStringListFlexible()
    val releaseDate: String? get() = releaseDateElement.asStringFlexible()
    val youtubeTrailer: String? get() = youtubeTrailerElement.asStringFlexible()
    val episodeRunTime: String? get() = episodeRunTimeElement.asStringFlexible()
    // The run time element is offered as String, Int and Long, and each view converts it
    // separately.
    val episodeRunTimeAsInt: Int? get() = episodeRunTimeElement.asIntFlexible()
    val episodeRunTimeAsLong: Long? get() = episodeRunTimeElement.asLongFlexible()
    val categoryId: String? get() = categoryIdElement.asStringFlexible()
    val categoryIds: List<Int>? get() = categoryIdsElement.asIntListFlexible()
    val containerExtension: String? get() = containerExtensionElement.asStringFlexible()
    val customSid: String? get() = customSidElement.asStringFlexible()
    val directSource: String? get() = directSourceElement.asStringFlexible()
    val backdropAsList: List<String>? get() = backdropElement.asStringListFlexible()

    // Null or blank ids both map to "0". For example, " " returns "0" and "12" returns "12".
    fun getCategoryIdOrDefault(): String = categoryId?.takeIf { it.isNotBlank() } ?: "0"
}
