/*
 * Completion step that only calls the activity's refreshNotify, passing true.
 */
package com.fenriren.zyon

internal fun migrateLegacyFavoritesDone(activity: VodActivity) {
    activity.refreshNotify(true)
}
