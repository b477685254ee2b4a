package com.fenriren.zyon.models

/** The panel's answer for this device: its portals, and whether it has an account. */
data class PanelResponse(
    val portals: List<Portal>,
    val hasAccount: Boolean
)
