package com.fenriren.zyon

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, failing after 30 s; the screens' tests share it. */
fun waitFor(condition: () -> Boolean) {
    // Deadline is wall-clock, not looper time, since the condition can wait on background threads.
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // Real sleep gives background threads time to finish; idle() only drains the main looper.
        Thread.sleep(20)
    }
    // One more pass, so that work posted by the last round has run before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}
