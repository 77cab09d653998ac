/*
 * Classifies a wall-clock reading by running three checks in fixed order and returning the first
 * failure; a check is skipped if any of its optional inputs is null.
 */
package com.zenbevex.masjiddisplay.domain.clock

import java.time.Instant
import java.time.ZoneId
import kotlin.math.abs

object ClockHealthChecker {
    fun evaluate(
        nowMillis: Long,
        zone: ZoneId,
        config: ClockHealthCheckerConfig,
        lastKnownGoodMillis: Long? = null,
        wallClockDeltaMs: Long? = null,
        monotonicDeltaMs: Long? = null,
    ): ClockHealth {
        val year = Instant.ofEpochMilli(nowMillis).atZone(zone).year
        if (year < config.minValidYear) return ClockHealth.INVALID_ABSOLUTE

        // With the default tolerance, last good 1_000_000 and now 939_999 fall below 940_000,
        // giving INVALID_BACKWARD.
        if (lastKnownGoodMillis != null && nowMillis < lastKnownGoodMillis - config.backwardToleranceMs) {
            return ClockHealth.INVALID_BACKWARD
        }

        // Elapsed wall time that differs from monotonic time by more than jumpToleranceMs counts
        // as a jump.
        if (wallClockDeltaMs != null && monotonicDeltaMs != null &&
            abs(wallClockDeltaMs - monotonicDeltaMs) > config.jumpToleranceMs
        ) {
            return ClockHealth.INVALID_JUMP
        }

        return ClockHealth.VALID
    }
}
