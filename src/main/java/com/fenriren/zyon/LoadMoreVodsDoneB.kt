/*
 * Clears the activity's refreshing state when this load-more path completes.
 */
package com.fenriren.zyon

internal fun loadMoreVodsDoneB(activity: VodActivity) {
    activity.setRefreshing(false)
}
