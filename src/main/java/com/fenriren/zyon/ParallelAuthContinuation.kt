/*
 * Starts one async validation per saved auth in the caller's scope, then awaits them in list order
 * and returns the first success, cancelling the rest; null means no entry succeeded.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.services.AuthService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ParallelAuthContinuation(private val savedAuths: List<SavedAuth>, private val activity: MainActivity) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend(scope: CoroutineScope): Pair<SavedAuth, AuthService.AuthResult>? {
        
        val deferreds = savedAuths.map { auth ->
            scope.async {
                val authResult = activity.getAuthService().validateSavedAuth(
                    auth.username, auth.password, auth.serverUrl) ?: AuthService.AuthResult(false)
                Pair(auth, authResult)
            }
        }
        
        // Waiting follows list position, not finish time: with [A fails, B succeeds, C succeeds],
        // B is returned even if C finished first, and an exception from await propagates.
        for ((index, deferred) in deferreds.withIndex()) {
            val (auth, authResult) = deferred.await()
            if (authResult.success) {
                // Cancelar os outros
                for ((i, d) in deferreds.withIndex()) {
                    // Only still-active deferreds other than the winner are cancelled.
                    if (i != index && d.isActive) d.cancel()
                }
                return Pair(auth, authResult)
            } else {
                auth.username
            }
        }
        
        // Reached when the list is empty or every validation failed.
        return null
}
}
