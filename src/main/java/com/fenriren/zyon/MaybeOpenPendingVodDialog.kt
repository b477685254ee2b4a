/*
 * Shows the activity's options dialog for the given stream, with no condition checked here.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.VodStream

internal fun maybeOpenPendingVodDialog(activity: VodActivity, stream: VodStream) {
    activity.showVodOptions(stream)
}
