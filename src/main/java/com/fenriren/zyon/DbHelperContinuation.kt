/*
 * Returns the DatabaseHelper from its getInstance factory, passing the activity as the argument,
 * to a suspending caller.
 */
package com.fenriren.zyon

import com.fenriren.zyon.database.DatabaseHelper

internal class DbHelperContinuation(private val activity: MainActivity) {

    @Suppress("ControlFlowWithEmptyBody", "KotlinConstantConditions")
suspend fun invokeSuspend(): DatabaseHelper {
        
        return DatabaseHelper.getInstance(activity)
}
}
