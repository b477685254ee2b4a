/*
 * Replaces the activity's series list with a filtered copy of the given list, shows it, and resets
 * scroll and selection to the top.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SeriesStream

internal class FilterApplyCoroutine(private val activity: SeriesActivity, private val list: List<SeriesStream>) {
    fun run() {
        activity.seriesList = activity.filterNovelaList(list)
        // Search filtering runs on the already filtered result, so both filters apply together.
        activity.seriesList = activity.isSearchActive(activity.seriesList)
        activity.seriesAdapter.setSeries(activity.seriesList)
        // Both counts follow the filtered list's size, not the input list.
        activity.loadedSeriesCount = activity.seriesList.size
        activity.totalCount = activity.seriesList.size
        activity.seriesRecycler.scrollToPosition(0)
        // The first row is selected if anything survived filtering; otherwise -1 marks no
        // selection.
        if (activity.seriesList.isNotEmpty()) {
            activity.seriesAdapter.onSelectionChanged(0)
        } else {
            activity.seriesAdapter.onSelectionChanged(-1)
        }
    }
}
