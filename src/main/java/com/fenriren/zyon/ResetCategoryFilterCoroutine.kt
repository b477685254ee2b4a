package com.fenriren.zyon

/**
 * Same steps as clearing the search: empty list, zero index, selection and search count.
 */
private fun resetCategoryFilterCoroutine(activity: VodActivity) {
    activity.vodStreams = emptyList()
    activity.vodStreams = activity.filterVodList(activity.vodStreams)
    activity.vodAdapter.setItems(activity.vodStreams)
    activity.categoryIndex = 0
    activity.selectedVodPosition = 0
    activity.categoryCounts["search"] = 0
    activity.categoryAdapter.notifyDataSetChanged()
}
