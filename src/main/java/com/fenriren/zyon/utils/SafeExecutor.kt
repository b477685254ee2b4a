/*
 * Runs block and returns its result, or passes any Throwable to onError and returns null.
 */
package com.fenriren.zyon.utils

object SafeExecutor {
    fun <T> runSafely(
        tag: String,
        onError: (Throwable) -> Unit = {},
        block: () -> T): T? {
        return try {
            block()
        } catch (e: Throwable) {
            onError(e)
            null
        }
    }
}
