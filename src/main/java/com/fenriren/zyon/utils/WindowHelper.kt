package com.fenriren.zyon.utils

import android.view.Window
import t2.Q0_2
import t2.Q1_2

/**
 * Shared helpers for [android.view.Window] configuration.
 */
object WindowHelper {

    /**
     * Hides the status bar and navigation bar; swiping from an edge
     * shows them again for a short time.
     */
    fun hideSystemBars(window: Window) {
        // Let the content draw behind the system bars.
        Q0_2.c(window, false)
        // Both calls go through the same window, so the bar hiding applies to the decor view after
        // edge-to-edge drawing is set.
        Q1_2(window, window.decorView).apply {
            // Behavior 2: bars come back transiently on swipe.
            j(2)
            // Types 7: status and navigation bars.
            d(7)
        }
    }
}
