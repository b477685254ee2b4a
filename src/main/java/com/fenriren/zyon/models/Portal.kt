package com.fenriren.zyon.models

/** A portal of the panel, as listed by the panel and kept in saved_portals. */
data class Portal(
    val id: Long = 0L,
    val panelId: String,
    val name: String,
    val url: String,
    val lastUpdated: Long = 0L
)
