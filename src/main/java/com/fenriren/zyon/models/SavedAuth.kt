package com.fenriren.zyon.models

/** A row of saved_auths: one account on one server. */
data class SavedAuth(
    val id: Long = 0L,
    val username: String,
    val password: String,
    val serverUrl: String,
    val message: String = "",
    val status: String = "",
    val expDate: String = "",
    val isLastSelected: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val portalId: String? = null
)
