/*
 * Shows a toast with the sync exception's message, or a fixed fallback text when the message is
 * null.
 */
package com.fenriren.zyon

internal class ShowSyncErrorContinuation(private val activity: MainActivity, private val exception: Exception) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend() {
        
        activity.runShowToast("Falha ao sincronizar conteúdos: ${exception.message ?: "erro desconhecido"}")
        
}
}
