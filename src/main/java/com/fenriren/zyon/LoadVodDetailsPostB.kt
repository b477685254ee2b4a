/*
 * Also forwards the stream directly to the activity's selection handler.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.VodStream

internal fun loadVodDetailsPostB(activity: VodActivity, stream: VodStream) {
    activity.onVodStreamSelected(stream)
}
