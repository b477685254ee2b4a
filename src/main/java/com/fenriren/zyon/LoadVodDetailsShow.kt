/*
 * Passes a stream together with its info response to the activity to apply.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.VodInfoResponse
import com.fenriren.zyon.models.VodStream

internal fun loadVodDetailsShow(activity: VodActivity, stream: VodStream, info: VodInfoResponse) {
    activity.applyVodInfo(stream, info)
}
