/*
 * Returns getLastSelectedAuth from the activity's database helper; the result is nullable, so
 * callers must handle null.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SavedAuth

internal class LoadSavedAuthContinuation(private val activity: MainActivity) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend(): SavedAuth? {
        
        return activity.getDatabaseHelper().getLastSelectedAuth()
}
}
