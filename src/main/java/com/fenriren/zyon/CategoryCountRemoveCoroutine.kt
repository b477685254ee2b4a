/*
 * Removes the category name from the activity's favoriteIds without refreshing any adapter.
 */
package com.fenriren.zyon

internal class CategoryCountRemoveCoroutine(private val activity: SeriesActivity, private val categoryName: String) {
    fun run() = activity.favoriteIds.remove(categoryName)
}
