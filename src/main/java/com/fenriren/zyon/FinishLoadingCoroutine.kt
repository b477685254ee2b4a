package com.fenriren.zyon

/**
 * Hides the loading indicator.
 */
private fun finishLoadingCoroutine(activity: VodActivity) {
    activity.updateLoading(false)
}
