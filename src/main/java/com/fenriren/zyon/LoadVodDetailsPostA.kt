/*
 * Forwards the given stream to the activity's selection handler, adding nothing else.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.VodStream

internal fun loadVodDetailsPostA(activity: VodActivity, stream: VodStream) {
    activity.onVodStreamSelected(stream)
}
