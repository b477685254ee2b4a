/*
 * Returns databaseHelper's last selected auth, the same call as loadSavedAuth.
 */
package com.fenriren.zyon

internal fun MainActivity.syncLoadSavedAuth() = databaseHelper.getLastSelectedAuth()
