/*
 * Holds the current saved auth, or null, as one process-wide value that is read and replaced
 * atomically.
 */
package com.fenriren.zyon.services

import com.fenriren.zyon.models.SavedAuth
import java.util.concurrent.atomic.AtomicReference

object AuthStore {
    private val savedAuth = AtomicReference<SavedAuth?>()

    fun getAuth(): SavedAuth? = savedAuth.get()

    fun setAuth(auth: SavedAuth?) {
        savedAuth.set(auth)
    }
}
