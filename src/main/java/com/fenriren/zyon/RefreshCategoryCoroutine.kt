/*
 * Redraws the activity by handing the whole job to refreshViews.
 */
package com.fenriren.zyon

internal fun refreshCategoryCoroutine(activity: VodActivity) {
    activity.refreshViews()
}
