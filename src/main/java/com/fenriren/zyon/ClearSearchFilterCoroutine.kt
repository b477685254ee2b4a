package com.fenriren.zyon

/**
 * Empties the list, resets index and selection to zero, and sets the search count to zero.
 */
private fun clearSearchFilterCoroutine(activity: VodActivity) {
    activity.vodStreams = emptyList()
    activity.vodStreams = activity.filterVodList(activity.vodStreams)
    activity.vodAdapter.setItems(activity.vodStreams)
    activity.categoryIndex = 0
    activity.selectedVodPosition = 0
    activity.categoryCounts["search"] = 0
    activity.categoryAdapter.notifyDataSetChanged()
}
