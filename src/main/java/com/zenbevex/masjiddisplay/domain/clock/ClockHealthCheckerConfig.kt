/*
 * Thresholds for the checker, with defaults that allow one minute backward and five minutes of
 * jump.
 */
package com.zenbevex.masjiddisplay.domain.clock

data class ClockHealthCheckerConfig(
    val minValidYear: Int,
    val backwardToleranceMs: Long = 60_000L,
    val jumpToleranceMs: Long = 5 * 60_000L,
)
