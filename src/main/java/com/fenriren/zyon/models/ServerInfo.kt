package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** The "server_info" object of the Xtream login reply; callers only check that it is there. */
data class ServerInfo(
    @SerializedName("url") val url: String? = null
)
