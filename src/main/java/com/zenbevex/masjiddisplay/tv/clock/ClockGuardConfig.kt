package com.zenbevex.masjiddisplay.tv.clock

/**
 * All durations are milliseconds. Defaults allow one minute backward, a five-minute jump, and
 * one-minute heartbeat and settle windows.
 */
data class ClockGuardConfig(
    /** Tahun minimal agar dianggap "waktu nyata", bukan tanggal reset pabrik. */
    val minValidYear: Int = MIN_VALID_YEAR,
    /** Toleransi mundur (ms) sebelum disebut mundur. */
    val backwardToleranceMs: Long = 60_000L,
    /** Lompatan maksimum (ms) relatif bukti jangkar. */
    val jumpToleranceMs: Long = 5 * 60_000L,
    /** Interval heartbeat (ms). */
    val heartbeatIntervalMs: Long = 60_000L,
    /** Jendela "jam baru diatur" setelah diperbaiki (ms). */
    val soundSettleMs: Long = 60_000L,
) {
    companion object {
        const val MIN_VALID_YEAR = 2025
    }
}
