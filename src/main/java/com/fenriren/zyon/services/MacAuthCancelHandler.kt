/*
 * Cancels the MAC authentication request if its waiting coroutine is cancelled.
 */
package com.fenriren.zyon.services

import okhttp3.Call

internal class MacAuthCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) { call.cancel() }
}
