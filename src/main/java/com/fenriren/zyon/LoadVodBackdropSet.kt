/*
 * Passes the given URL unchanged to the activity's stream-opening method.
 */
package com.fenriren.zyon

internal fun loadVodBackdropSet(activity: VodActivity, url: String) {
    activity.openStreamUrl(url)
}
