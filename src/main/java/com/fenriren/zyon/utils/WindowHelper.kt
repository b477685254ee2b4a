package com.fenriren.zyon.utils

import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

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
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Both calls go through the same window, so the bar hiding applies to the decor view after
        // edge-to-edge drawing is set.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            // Behavior 2: bars come back transiently on swipe.
            setSystemBarsBehavior(2)
            // Types 7: status and navigation bars.
            hide(7)
        }
    }
}
