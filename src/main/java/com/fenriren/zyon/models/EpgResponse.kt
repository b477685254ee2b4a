package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** The reply of get_short_epg / get_simple_data_table. */
data class EpgResponse(
    @SerializedName("epg_listings") val epgListings: List<EpgProgram> = emptyList()
)
