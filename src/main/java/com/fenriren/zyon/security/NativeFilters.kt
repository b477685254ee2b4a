/*
 * Screens category names and cleans token lists through native routines, short-circuiting null,
 * blank or empty input in Kotlin so native code never receives a null or blank name or an empty
 * token list.
 */
package com.fenriren.zyon.security

import nativelib.ModuleInitializer

object NativeFilters {
    init { ModuleInitializer.ensureLoaded() }

    fun isAdultCategory(name: String?): Boolean {
        if (name.isNullOrBlank()) return false
        return nativeIsAdultCategory(name)
    }

    fun normalizeTokens(tokens: List<String>): List<String> {
        if (tokens.isEmpty()) return emptyList()
        val out = nativeNormalizeTokens(tokens.toTypedArray())
        return out.filter { it.isNotBlank() }
    }

    private external fun nativeIsAdultCategory(name: String): Boolean
    private external fun nativeNormalizeTokens(tokens: Array<String>): Array<String>
}
