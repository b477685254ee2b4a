package com.fenriren.zyon.models

/** One page of kids content and whether another page follows. */
data class KidsContentPage(
    val items: List<KidsContentItem>,
    val hasMoreItems: Boolean
)
