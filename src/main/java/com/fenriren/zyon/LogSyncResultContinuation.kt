/*
 * Calls runCompleteProgress, then logs one info line under the tag MainActivity that describes the
 * sync outcome, and returns the value from Log.i.
 */
package com.fenriren.zyon

import android.util.Log
import com.fenriren.zyon.services.AuthService

internal class LogSyncResultContinuation(private val activity: MainActivity, private val result: AuthService.ContentSyncResult) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend(): Int {
        
        activity.runCompleteProgress()
        
        // The checks run in order, so when both flags are true the full-sync message wins.
        return Log.i("MainActivity", when {
            result.performedFullSync -> "Sincronizacao completa concluida."
            result.hasCachedData -> "Cache valido carregado."
            else -> "Sincronizacao permitiu prosseguir sem cache previo."
        })
}
}
