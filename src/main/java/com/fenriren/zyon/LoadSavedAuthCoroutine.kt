/*
 * Reads the last selected auth from databaseHelper and returns it directly.
 */
package com.fenriren.zyon

internal fun MainActivity.loadSavedAuth() = databaseHelper.getLastSelectedAuth()
