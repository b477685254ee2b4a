/*
 * Decides whether a cache is stale from a last-update timestamp and a validity period in hours,
 * and turns the remaining time into display text, with the arithmetic and formatting done in
 * native code.
 */
package com.fenriren.zyon.services

import nativelib.ModuleInitializer

object CacheConfig {

    /**
     * Runs on first access to the object and loads the native module before any external function
     * below can be called; without it those calls would fail.
     */
    init { ModuleInitializer.ensureLoaded() }

    // ──────────────────────────────────────────────────────────────────────────
    //  CONFIGURAÇÃO DE VALIDADE DO CACHE
    // ──────────────────────────────────────────────────────────────────────────

    /**
 * Período padrão de validade do cache em horas
     */
    const val DEFAULT_UPDATE_PERIOD_HOURS = 6

    /**
     * Uma hora em milissegundos
     */
    private const val ONE_HOUR_MILLIS = 60L * 60L * 1000L

    // ──────────────────────────────────────────────────────────────────────────
    //  FUNÇÕES DE VERIFICAÇÃO
    // ──────────────────────────────────────────────────────────────────────────

    fun isCacheExpired(
        lastUpdateTimestamp: Long,
        updatePeriodHours: Int = DEFAULT_UPDATE_PERIOD_HOURS
    ): Boolean = nativeIsCacheExpired(lastUpdateTimestamp, updatePeriodHours)

    // ──────────────────────────────────────────────────────────────────────────
    //  FUNÇÕES DE UTILIDADE
    // ──────────────────────────────────────────────────────────────────────────

    fun getTimeUntilExpiration(
        lastUpdateTimestamp: Long,
        updatePeriodHours: Int = DEFAULT_UPDATE_PERIOD_HOURS
    ): Long = nativeTimeUntilExpiration(lastUpdateTimestamp, updatePeriodHours)

    /**
     * Takes a millisecond count such as the one getTimeUntilExpiration returns; both that function
     * and isCacheExpired default to the six-hour period.
     */
    fun formatRemainingTime(
        remainingMs: Long
    ): String = nativeFormatTimeRemaining(remainingMs)

    /**
     * These externals are bound by JNI name to this object, so renaming them, the object or the
     * package breaks the native link.
     */
    private external fun nativeIsCacheExpired(lastUpdateTimestamp: Long, updatePeriodHours: Int): Boolean
    private external fun nativeTimeUntilExpiration(lastUpdateTimestamp: Long, updatePeriodHours: Int): Long
    private external fun nativeFormatTimeRemaining(remainingMs: Long): String
}
