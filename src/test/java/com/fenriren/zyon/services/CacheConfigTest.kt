/*
 * Checks CacheConfig's expiry test, the time left and its text form.
 */
package com.fenriren.zyon.services

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheConfigTest {
    private val hour = 3_600_000L

    @Test
    fun cacheExpiresAfterItsPeriodAndReportsTheTimeLeft() {
        val now = System.currentTimeMillis()
        assertFalse(CacheConfig.isCacheExpired(now - hour))
        val left = CacheConfig.getTimeUntilExpiration(now - hour)
        // One hour into the default period leaves about five hours, with a minute allowed for
        // elapsed time, so the default period is six hours.
        assertTrue(left in (5 * hour - 60_000)..(5 * hour))
        assertTrue(CacheConfig.isCacheExpired(now - 7 * hour))
        // The second argument sets the period in hours. Three hours past a two-hour period is
        // expired, with 0 left.
        assertTrue(CacheConfig.isCacheExpired(now - 3 * hour, 2))
        assertEquals(0L, CacheConfig.getTimeUntilExpiration(now - 3 * hour, 2))
        assertTrue(CacheConfig.isCacheExpired(0L))
    }

    @Test
    fun remainingTimeReadsInHoursAndMinutes() {
        // Seconds are dropped and minutes are padded to two digits.
        assertEquals("2h 05min", CacheConfig.formatRemainingTime(2 * hour + 5 * 60_000 + 30_000))
        assertEquals("45min", CacheConfig.formatRemainingTime(45 * 60_000L))
        assertEquals("0min", CacheConfig.formatRemainingTime(0L))
    }
}
