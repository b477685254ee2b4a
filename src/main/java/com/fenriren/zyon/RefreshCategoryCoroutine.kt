package com.fenriren.zyon

/**
 * Hands off to the activity to rebuild its views.
 */
private fun refreshCategoryCoroutine(activity: VodActivity) {
    activity.refreshViews()
}
