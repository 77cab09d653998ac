/*
 * Holds the per-prayer iqamah delays and the Friday window that DisplayStateResolver reads; a
 * prayer absent from the map falls back to 10 minutes.
 */
package com.zenbevex.masjiddisplay.domain.display

import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import java.time.LocalTime

/** Minutes from adhan to iqamah per prayer, and the Friday window. */
data class DisplayRuntimeConfig(
    val iqamahMinutes: Map<PrayerName, Int>,
    val fridayEnabled: Boolean,
    val fridayStart: LocalTime,
    val fridayEnd: LocalTime,
) {
    fun iqamahMinutesOf(prayer: PrayerName): Int = iqamahMinutes[prayer] ?: DEFAULT_IQAMAH_MINUTES

    companion object {
        const val DEFAULT_IQAMAH_MINUTES = 10
    }
}
