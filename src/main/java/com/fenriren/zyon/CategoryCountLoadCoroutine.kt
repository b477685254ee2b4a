/*
 * Records a loaded count for one category on the activity, clears it from favoriteIds, then
 * redraws the category list.
 */
package com.fenriren.zyon

internal class CategoryCountLoadCoroutine(private val activity: SeriesActivity, private val categoryName: String, private val count: Int) {
    fun run() {
        activity.categoryCounts[categoryName] = count
        activity.favoriteIds.remove(categoryName)
        // The notify comes last so the adapter redraws with the updated map.
        activity.categoryAdapter.notifyDataSetChanged()
    }
}
