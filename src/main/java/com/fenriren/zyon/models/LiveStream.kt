package com.fenriren.zyon.models

import S7.k_2
import T7.c_2

/**
 * Every field holds the raw JSON element so one feed can send a value as a number or a string; the
 * typed getters below convert on each read and nothing is cached.
 */
data class LiveStream(
    @c_2("num")               val numElement:             k_2? = null,
    @c_2("name")              val nameElement:            k_2? = null,
    @c_2("stream_type")       val streamTypeElement:      k_2? = null,
    @c_2("stream_id")         val streamIdElement:        k_2? = null,
    @c_2("stream_icon")       val streamIconElement:      k_2? = null,
    @c_2("epg_channel_id")    val epgChannelIdElement:    k_2? = null,
    @c_2("added")             val addedElement:           k_2? = null,
    @c_2("custom_sid")        val customSidElement:       k_2? = null,
    @c_2("tv_archive")        val tvArchiveElement:       k_2? = null,
    @c_2("direct_source")     val directSourceElement:    k_2? = null,
    @c_2("tv_archive_duration") val tvArchiveDurationElement: k_2? = null,
    @c_2("category_id")       val categoryIdElement:      k_2? = null,
    @c_2("category_ids")      val categoryIdsElement:     k_2? = null,
    @c_2("thumbnail")         val thumbnailElement:       k_2? = null,
) {
    val num: Int?             get() = numElement.asIntFlexible()
    val name: String?         get() = nameElement.asStringFlexible()
    /**
     * Defaults to "live" only when the element is absent or unreadable; an explicit value is kept
     * as sent.
     */
    val streamType: String?   get() = streamTypeElement.asStringFlexible() ?: "live"
    /**
     * A missing or unparsable id reads as 0L, so callers cannot tell it apart from a real id of
     * zero.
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
    val categoryIdOrDefault: String get() = categoryId?.takeIf { it.isNotBlank() } ?: "0"
    val categoryIds: List<Int>?    get() = categoryIdsElement.asIntListFlexible()
    val thumbnail: String?         get() = thumbnailElement.asStringFlexible()
    /**
     * Reads the same "added" element as added, but as a number; it is null where that text is not
     * numeric.
     */
    val addedAsLong: Long?         get() = addedElement.asLongFlexible()
}
