/*
 * Calls ClockHealthChecker.evaluate with a fixed noon in Jakarta, minValidYear 2025, and chosen
 * last-good, wall and monotonic readings, checking one verdict per case.
 */
package com.zenbevex.masjiddisplay.domain.clock

import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.ZoneId
import java.time.ZonedDateTime

class ClockHealthCheckerTest {
    private val zone = ZoneId.of("Asia/Jakarta")
    private val config = ClockHealthCheckerConfig(minValidYear = 2025)
    private val now = ZonedDateTime.of(2026, 5, 1, 12, 0, 0, 0, zone).toInstant().toEpochMilli()

    private fun check(nowMillis: Long = now, lastGood: Long? = null, wall: Long? = null, mono: Long? = null) =
        ClockHealthChecker.evaluate(nowMillis, zone, config, lastGood, wall, mono)

    @Test
    fun verdicts() {
        // Matching wall and monotonic spans of 60,000 ms, with a last-good time one minute
        // earlier, pass every check.
        assertEquals(ClockHealth.VALID, check(lastGood = now - 60_000, wall = 60_000, mono = 60_000))
        // A factory-reset clock reads 1970.
        assertEquals(ClockHealth.INVALID_ABSOLUTE, check(nowMillis = 0L))
        // One minute behind the last good time is tolerated, more is not.
        assertEquals(ClockHealth.VALID, check(lastGood = now + 60_000))
        // A clock 60,001 ms behind the last good time, one millisecond past the tolerance, is
        // judged backward.
        assertEquals(ClockHealth.INVALID_BACKWARD, check(lastGood = now + 60_001))
        // Wall time ran 10 minutes while only 1 minute passed.
        assertEquals(ClockHealth.INVALID_JUMP, check(wall = 600_000, mono = 60_000))
        // A wall span of 360,000 ms against a monotonic span of 60,000 ms is 300,000 ms apart and
        // still passes. The failing case above is 540,000 ms apart.
        assertEquals(ClockHealth.VALID, check(wall = 360_000, mono = 60_000))
    }
}
