/*
 * Calls runCompleteProgress and then runOpenPlaylist on the activity, strictly in that order.
 */
package com.fenriren.zyon

internal class RefreshAfterSyncContinuation(private val activity: MainActivity) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend() {
        
        activity.runCompleteProgress()
        
        activity.runOpenPlaylist()
        
}
}
