/*
 * Sets an empty, filtered list on the adapter, zeroes the loaded count, the total and the "search"
 * count, then redraws the category rows.
 */
package com.fenriren.zyon

internal fun resetCategoryFilterCoroutine(activity: VodActivity) {
    activity.vodStreams = emptyList()
    activity.vodStreams = activity.filterVodList(activity.vodStreams)
    activity.vodAdapter.updateVods(activity.vodStreams)
    activity.setLoadedCount(0)
    activity.setCategoryTotal(0)
    activity.categoryCounts["search"] = 0
    activity.categoryAdapter.notifyDataSetChanged()
}
