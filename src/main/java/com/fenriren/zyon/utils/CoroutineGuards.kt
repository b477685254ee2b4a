/*
 * Launches a coroutine in the owner's lifecycleScope on the given dispatcher, Main by default, so
 * it is cancelled with the owner. Any other throwable from block goes to onError, which by default
 * ignores it.
 */
package com.fenriren.zyon.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LifecycleOwner.launchGuarded(
    tag: String,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
) = lifecycleScope.launch(dispatcher) {
    try {
        block()
    } catch (cancel: CancellationException) {
        // Rethrowing cancellation lets the scope stop the coroutine normally instead of reporting
        // it to onError.
        throw cancel
    } catch (t: Throwable) {
        onError(t)
    }
}

/** The same as [launchGuarded], for callers that pass the owner first. */
object CoroutineGuards {
    fun launchGuarded(
        owner: LifecycleOwner,
        tag: String,
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        onError: (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ) = owner.launchGuarded(tag, dispatcher, onError, block)
}
