/*
 * Records a category's item count, takes it out of hiddenCategoryIds, and redraws every category
 * row.
 */
package com.fenriren.zyon

internal fun applyCategoryCountCoroutine(activity: VodActivity, categoryId: String, count: Int) {
    activity.categoryCounts[categoryId] = count
    activity.hiddenCategoryIds.remove(categoryId)
    activity.categoryAdapter.notifyDataSetChanged()
}
