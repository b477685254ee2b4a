/*
 * Removes the category id from hiddenCategoryIds and returns whether anything was removed.
 */
package com.fenriren.zyon

internal fun clearCategoryLoadingCoroutine(activity: VodActivity, categoryId: String): Boolean {
    return activity.hiddenCategoryIds.remove(categoryId)
}
