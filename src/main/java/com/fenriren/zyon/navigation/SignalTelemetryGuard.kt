package com.fenriren.zyon.navigation

import android.app.Activity

/**
 * Run by each screen right after super.onCreate: a screen that is already finishing is refused
 * (throws) before it builds its views.
 */
object SignalTelemetryGuard {
    fun verify(activity: Activity) {
        // check throws IllegalStateException naming the screen's class.
        check(!activity.isFinishing) { "${activity.javaClass.simpleName} is finishing" }
    }
}
