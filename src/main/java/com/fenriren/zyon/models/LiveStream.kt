/*
 * Holds one live-stream entry with every field kept as a raw Gson JsonElement under its JSON key,
 * so parsing succeeds whatever JSON type each key carries. The typed getters below convert those
 * elements through the asXFlexible helpers on every read, with no caching. Equality and copying in
 * this data class work on the raw elements, not the converted values.
 */
package com.fenriren.zyon.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every element is nullable with a null default, so an absent key leaves its field null.
 */
data class LiveStream(
    @SerializedName("num")               val numElement:             JsonElement? = null,
    @SerializedName("name")              val nameElement:            JsonElement? = null,
    @SerializedName("stream_type")       val streamTypeElement:      JsonElement? = null,
    @SerializedName("stream_id")         val streamIdElement:        JsonElement? = null,
    @SerializedName("stream_icon")       val streamIconElement:      JsonElement? = null,
    @SerializedName("epg_channel_id")    val epgChannelIdElement:    JsonElement? = null,
    @SerializedName("added")             val addedElement:           JsonElement? = null,
    @SerializedName("custom_sid")        val customSidElement:       JsonElement? = null,
    @SerializedName("tv_archive")        val tvArchiveElement:       JsonElement? = null,
    @SerializedName("direct_source")     val directSourceElement:    JsonElement? = null,
    @SerializedName("tv_archive_duration") val tvArchiveDurationElement: JsonElement? = null,
    @SerializedName("category_id")       val categoryIdElement:      JsonElement? = null,
    @SerializedName("category_ids")      val categoryIdsElement:     JsonElement? = null,
    @SerializedName("thumbnail")         val thumbnailElement:       JsonElement? = null,
) {
    val num: Int?             get() = numElement.asIntFlexible()
    val name: String?         get() = nameElement.asStringFlexible()
    /**
     * Declared nullable, but the "live" fallback means this getter never returns null.
     */
    val streamType: String?   get() = streamTypeElement.asStringFlexible() ?: "live"
    /**
     * A missing or unconvertible id becomes 0L, so callers cannot tell it apart from a real id of
     * 0.
     */
    val streamId: Long        get() = streamIdElement.asLongFlexible() ?: 0L
    val streamIcon: String?   get() = streamIconElement.asStringFlexible()
    val epgChannelId: String? get() = epgChannelIdElement.asStringFlexible()
    val added: String?        get() = addedElement.asStringFlexible()
    val customSid: String?    get() = customSidElement.asStringFlexible()
    val tvArchive: Int?       get() = tvArchiveElement.asIntFlexible()
    val directSource: String? get() = directSourceElement.asStringFlexible()
    val tvArchiveDuration: Int? get() = tvArchiveDurationElement.asIntFlexible()

    // A missing or blank category id falls back to the literal "0".
    val categoryId: String?        get() = categoryIdElement.asStringFlexible()
    /**
     * For example, "  " or null gives "0", while "12" stays "12".
     */
    val categoryIdOrDefault: String get() = categoryId?.takeIf { it.isNotBlank() } ?: "0"
    val categoryIds: List<Int>?    get() = categoryIdsElement.asIntListFlexible()
    val thumbnail: String?         get() = thumbnailElement.asStringFlexible()
    /**
     * Reads the same element as added, but converted to a Long instead of a String.
     */
    val addedAsLong: Long?         get() = addedElement.asLongFlexible()
}
