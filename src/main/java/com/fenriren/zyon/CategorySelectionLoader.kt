/*
 * Loads the series list for a category selection, reports counts to the activity, then hands the
 * result over on the main thread. The "all" choice fetches only the first page through the
 * activity. Three fixed keys read local lists in full, and any other string is read as a category
 * from the database, with its total cached. With no saved login, the "all" and category paths zero
 * every count and return an empty list. Any exception only hides the loading indicator, so no
 * result is applied.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun loadCategorySeries(activity: SeriesActivity, selection: String, category: Category) {
        // Held in a Ref so the nested helper can set it and the same holder reaches
        // applyCategoryResult; it stays unset when no login is found.
        val cacheUsername = Ref.ObjectRef<String>()
        // Applies the counts for a fully loaded list and remembers the current user for caching
        fun <T> updateLocalState(list: List<T>): List<T> {
            activity.setTotalCount(list.size)
            activity.setLoadedSeriesCount(list.size)
            // Leaves the loaded total at its current value.
            activity.setLoadedTotal(activity.getLoadedTotal())
            cacheUsername.element = activity.getCurrentUsername()
            return list
        }

        try {
            val results = when (selection) {
                "all" -> {
                    val auth = activity.getDatabaseHelper().getLastSelectedAuth()
                    if (auth != null) {
                        cacheUsername.element = auth.username
                        val totalCount = activity.getCategoryCount(auth.username, "all")
                        activity.setTotalCount(totalCount)
                        // The loaded total takes the total reported by the fetch, not the size of
                        // the page.
                        val (list, reportedTotal) = activity.fetchSeriesPage(auth.username, 0, activity.getPageSize())
                        activity.setLoadedSeriesCount(list.size)
                        activity.setLoadedTotal(reportedTotal)
                        list
                    } else {
                        activity.setTotalCount(0)
                        activity.setLoadedSeriesCount(0)
                        activity.setLoadedTotal(0)
                        emptyList()
                    }
                }
                "recent" -> updateLocalState(activity.fetchRecentSeries())
                "favorites" -> updateLocalState(activity.fetchFavoriteSeries())
                "recently_added" -> updateLocalState(activity.fetchRecentlyAddedSeries())
                else -> {
                    val auth = activity.getDatabaseHelper().getLastSelectedAuth()
                    if (auth != null) {
                        cacheUsername.element = auth.username
                        val totalCount = activity.getCategoryCount(auth.username, selection)
                        activity.setTotalCount(totalCount)
                        // Asks for 100 rows from offset 0, so a category with 250 items records a
                        // total count of 250 while the loaded count is the list's size.
                        val list = activity.getDatabaseHelper().getSeriesByCategory(auth.username, selection, 100, 0)
                        activity.setLoadedSeriesCount(list.size)
                        activity.setLoadedTotal(activity.getLoadedTotal())
                        // Caches this category's total under its selection key in the shared
                        // counts map.
                        activity.getCategoryCounts()[selection] = totalCount
                        list
                    } else {
                        activity.setTotalCount(0)
                        activity.setLoadedSeriesCount(0)
                        activity.setLoadedTotal(0)
                        emptyList()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                activity.applyCategoryResult(selection, results, category, cacheUsername)
                finishCategorySelection(activity)
            }
        } catch (e: Exception) {
            // Counts set before the failure are left in place.
            withContext(Dispatchers.Main) {
                activity.setLoadingVisible(false)
            }
        }
}
