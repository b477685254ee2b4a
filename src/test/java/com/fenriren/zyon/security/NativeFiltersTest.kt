/*
 * Checks how NativeFilters spots adult categories and how it normalises tokens.
 */
package com.fenriren.zyon.security

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeFiltersTest {
    @Test
    fun adultCategoriesAreFoundByTheirBlockedWordsInAnyCase() {
        assertTrue(NativeFilters.isAdultCategory("Canais XXX"))
        assertTrue(NativeFilters.isAdultCategory("FILMES ADULTOS"))
        assertTrue(NativeFilters.isAdultCategory("Séries +18"))
        assertFalse(NativeFilters.isAdultCategory("Esportes HD"))
        // A blank name is not adult.
        assertFalse(NativeFilters.isAdultCategory("  "))
    }

    @Test
    fun tokensAreTrimmedLowerCasedAndRepeatsAndBlanksDropped() {
        // Tokens keep first-seen order. The second futebol and the empty string are dropped, the
        // tab is trimmed, and AÇÃO is lower-cased to ação.
        assertEquals(
            listOf("futebol", "ação", "espn"),
            NativeFilters.normalizeTokens(listOf(" Futebol ", "AÇÃO", "", "futebol", "ESPN\t"))
        )
    }
}
