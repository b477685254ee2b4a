/*
 * Runs the same steps as the clear path: an empty list through the search filter, zero counts, top
 * scroll, no selection.
 */
package com.fenriren.zyon

internal class FilterResetCoroutine(private val activity: SeriesActivity) {
    fun run() {
        activity.seriesList = emptyList()
        activity.seriesList = activity.isSearchActive(activity.seriesList)
        activity.seriesAdapter.setSeries(activity.seriesList)
        activity.loadedSeriesCount = 0
        activity.totalCount = 0
        activity.seriesRecycler.scrollToPosition(0)
        activity.seriesAdapter.onSelectionChanged(-1)
    }
}
