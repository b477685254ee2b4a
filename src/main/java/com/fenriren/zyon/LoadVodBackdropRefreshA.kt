/*
 * Refreshes the activity's VOD progress first, then reports that the backdrop has finished.
 */
package com.fenriren.zyon

internal fun loadVodBackdropRefreshA(activity: VodActivity) {
    activity.refreshVodProgress()
    activity.onBackdropFinished()
}
