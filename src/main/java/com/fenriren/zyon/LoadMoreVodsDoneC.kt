/*
 * Also only turns refreshing off on the activity, like the other done handlers.
 */
package com.fenriren.zyon

internal fun loadMoreVodsDoneC(activity: VodActivity) {
    activity.setRefreshing(false)
}
