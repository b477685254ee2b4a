package com.fenriren.zyon

import com.fenriren.zyon.models.VodStream

/**
 * Filtering runs before the count is taken, so the search badge shows only visible results.
 */
internal fun applySearchFilterCoroutine(activity: VodActivity, streams: List<VodStream>) {
    activity.vodStreams = streams
    activity.vodStreams = activity.filterVodList(activity.vodStreams)
    activity.vodAdapter.updateVods(activity.vodStreams)
    // The loaded count and the total are the result size: a search has no further page.
    activity.setLoadedCount(activity.vodStreams.size)
    activity.setCategoryTotal(activity.vodStreams.size)
    activity.categoryCounts["search"] = activity.vodStreams.size
    activity.categoryAdapter.notifyDataSetChanged()
    activity.recyclerVod.scrollToPosition(0)
    // An empty result selects -1 so no row looks highlighted.
    if (activity.vodStreams.isNotEmpty()) {
        activity.vodAdapter.selectPosition(0)
    } else {
        activity.vodAdapter.selectPosition(-1)
    }
}
