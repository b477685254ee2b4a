/*
 * Clears the activity's loading-data flag after a load-more pass.
 */
package com.fenriren.zyon

internal fun finishLoadMoreB(activity: SeriesActivity) {
    activity.setLoadingData(false)
}
