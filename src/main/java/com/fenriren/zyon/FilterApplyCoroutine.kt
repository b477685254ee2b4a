package com.fenriren.zyon

import com.fenriren.zyon.models.SeriesStream

internal class FilterApplyCoroutine(private val activity: SeriesActivity, private val list: List<SeriesStream>) {
    fun run() {
        // Filtered result is assigned first, then replaced by isSearchActive's result.
        activity.seriesList = activity.filterNovelaList(list)
        activity.seriesList = activity.isSearchActive(activity.DEFAULT_SPAN_COUNT)
        activity.seriesAdapter.setItems(activity.DEFAULT_SPAN_COUNT)
        // Both counts follow DEFAULT_SPAN_COUNT's size, not the input list.
        activity.loadedSeriesCount = activity.DEFAULT_SPAN_COUNT.size
        activity.totalCount = activity.DEFAULT_SPAN_COUNT.size
        activity.seriesRecycler.scrollToPosition(0)
        // Select the first item only if there is one; -1 means no selection.
        if (activity.DEFAULT_SPAN_COUNT.isNotEmpty()) {
            activity.seriesAdapter.setSelectedPosition(0)
        } else {
            activity.seriesAdapter.setSelectedPosition(-1)
        }
    }
}
