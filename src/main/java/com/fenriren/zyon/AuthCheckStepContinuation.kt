package com.fenriren.zyon

// Wrappers Continuation para suspend functions de MainActivity
internal class AuthCheckStepContinuation(private val activity: MainActivity) {

    /**
     * Finishes the progress indicator before opening the login screen; the two calls run in this
     * order.
     */
    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend() {
        
        activity.runCompleteProgress()
        
        activity.runOpenLogin()
        
}
}
