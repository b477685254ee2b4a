/*
 * Replaces the activity's category counts with the given map and adds the "all" total. It then
 * refreshes the counts and redraws the category adapter.
 */
package com.fenriren.zyon

internal fun applyPreloadedCategoryCounts(
    activity: SeriesActivity,
    counts: Map<String, Int>,
    allCount: Int
) {
        activity.getCategoryCounts().clear()
        activity.getCategoryCounts().putAll(counts)
        activity.getCategoryCounts()["all"] = allCount
        activity.refreshCategoryCounts(false)
        activity.getCategoryAdapter().notifyDataSetChanged()
}
