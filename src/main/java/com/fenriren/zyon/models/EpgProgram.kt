package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** One programme of an EPG reply; title and description come Base64-encoded, timestamps in Unix seconds. */
data class EpgProgram(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("start_timestamp") val startTimestamp: String = "",
    @SerializedName("stop_timestamp") val stopTimestamp: String = ""
)
