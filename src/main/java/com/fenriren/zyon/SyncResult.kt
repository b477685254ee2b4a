package com.fenriren.zyon

/**
 * Callers that branch on a sync outcome must handle all three values.
 */
enum class SyncResult {
    SUCCESS,
    NO_CREDENTIALS,
    CACHE_FALLBACK
}

/** MainActivity's name for [SyncResult]. */
typealias CredentialSyncResult = SyncResult
