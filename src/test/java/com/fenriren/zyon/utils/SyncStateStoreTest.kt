/*
 * Checks that SyncStateStore.setRunning sends a broadcast restricted by package to this app.
 */
package com.fenriren.zyon.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyncStateStoreTest {
    @Test
    fun theSyncStateBroadcastReachesOnlyThisApp() {
        val context = RuntimeEnvironment.getApplication()
        SyncStateStore.setRunning(context, "alice", "live", true)
        // single() fails if no broadcast, or more than one, was sent.
        assertEquals(context.packageName, shadowOf(context).broadcastIntents.single().`package`)
    }
}
