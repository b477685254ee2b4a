/*
 * Ends the loading state by passing false to updateLoading.
 */
package com.fenriren.zyon

internal fun finishLoadingCoroutine(activity: VodActivity) {
    activity.updateLoading(false)
}
