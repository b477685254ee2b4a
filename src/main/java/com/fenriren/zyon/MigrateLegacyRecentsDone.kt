/*
 * Completion step that, like the favorites one, calls refreshNotify with true.
 */
package com.fenriren.zyon

internal fun migrateLegacyRecentsDone(activity: VodActivity) {
    activity.refreshNotify(true)
}
