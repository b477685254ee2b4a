/*
 * Validates one saved auth's username, password and server URL through the activity's auth service
 * and pairs the entry with the outcome, using AuthResult(false) when validation returns null.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.services.AuthService

internal class AuthenticateOneContinuation(private val activity: MainActivity, private val auth: SavedAuth) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend(): Pair<SavedAuth, AuthService.AuthResult> {
        
        val authResult = activity.getAuthService().validateSavedAuth(
            auth.username, auth.password, auth.serverUrl) ?: AuthService.AuthResult(false)
        return Pair(auth, authResult)
}
}
