/*
 * After database init, runs either a requested manual full sync or credential authentication.
 */
package com.fenriren.zyon

internal suspend fun MainActivity.onCreateCoroutine() {
    // A false result from init ends startup here.
    runInitDatabase() || return

    if (getManualFullSync()) {
        val forceFullRefresh = getForceFullRefresh()
        runManualFullSync(forceFullRefresh)
        return
    }

    syncCredentialsAndAuthenticate()
}
