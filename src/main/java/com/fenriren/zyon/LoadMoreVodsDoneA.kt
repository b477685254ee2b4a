/*
 * Ends a load-more round by switching the activity's refreshing state off.
 */
package com.fenriren.zyon

internal fun loadMoreVodsDoneA(activity: VodActivity) {
    activity.setRefreshing(false)
}
