/*
 * Hides the activity's loading indicator once a category selection finishes.
 */
package com.fenriren.zyon

internal fun finishCategorySelection(activity: SeriesActivity) {
    activity.setLoadingVisible(false)
}
