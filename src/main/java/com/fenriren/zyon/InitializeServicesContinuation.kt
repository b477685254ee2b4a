/*
 * Re-enters runInitDatabase on resume, passing this object as the continuation after storing the
 * resumed result and flagging the label; the file-level suppression lets it subclass
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenriren.zyon

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InitializeServicesContinuation(private val activity: MainActivity, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var scopeRef: Any? = null
    var activityRef: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sinaliza que a função suspensa está sendo retomada
        label = label or Int.MIN_VALUE
        return activity.runInitDatabase(this)
    }
}
