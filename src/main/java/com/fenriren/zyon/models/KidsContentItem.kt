package com.fenriren.zyon.models

/** A movie or series shown in the kids section. */
data class KidsContentItem(
    val type: KidsContentType,
    val contentId: Long,
    val title: String,
    val posterUrl: String? = null,
    val genre: String? = null,
    val year: String? = null,
    val rating: String? = null,
    val progressPercentage: Int? = null
)
