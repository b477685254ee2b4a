/*
 * Overwrites the six field values of the saved entry with this id, keeping its portalId, and then
 * marks that id as selected.
 */
package com.fenriren.zyon

import com.fenriren.zyon.models.SavedAuth

internal class SaveAuthContinuation(private val activity: MainActivity, private val auth: SavedAuth, private val field1: String, private val field2: String, private val field3: String, private val field4: String, private val field5: String, private val field6: String) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend() {
        
        activity.getDatabaseHelper().updateSavedAuth(
            auth.id, field1, field2, field3, field4, field5, field6, auth.portalId)
        
        // Runs only if the update returned without throwing, so a failed write leaves the
        // selection unchanged.
        activity.getDatabaseHelper().setSelectedAuth(auth.id)
        
}
}
