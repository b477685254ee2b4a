/*
 * Returns the list produced by loadSavedAuths on the activity's database helper, unchanged, to a
 * suspending caller.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SavedAuth

internal class LoadAllAuthsContinuation(private val activity: MainActivity) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend(): List<SavedAuth> {
        
        return activity.getDatabaseHelper().loadSavedAuths()
}
}
