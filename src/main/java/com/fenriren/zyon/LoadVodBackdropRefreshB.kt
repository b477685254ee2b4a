/*
 * Same two steps in order: refresh VOD progress, then signal the backdrop finished.
 */
package com.fenriren.zyon

internal fun loadVodBackdropRefreshB(activity: VodActivity) {
    activity.refreshVodProgress()
    activity.onBackdropFinished()
}
