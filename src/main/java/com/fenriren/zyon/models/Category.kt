package com.fenriren.zyon.models

import com.google.gson.annotations.SerializedName

/** One entry of get_live_categories, get_vod_categories or get_series_categories. */
data class Category(
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("category_name") val categoryName: String = "",
    @SerializedName("parent_id") val parentId: Int = 0
)
