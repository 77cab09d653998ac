/*
 * Holds one day's zoned times per prayer. timeOf throws NoSuchElementException for a prayer
 * missing from the map, and nextAfter calls it in enum order until a time lies after now.
 */
package com.zenbevex.masjiddisplay.domain.prayer

import java.time.LocalDate
import java.time.ZonedDateTime

/** The time of each [PrayerName] on [date]. */
data class DailyPrayerSchedule(
    val date: LocalDate,
    val times: Map<PrayerName, ZonedDateTime>,
) {
    fun timeOf(prayer: PrayerName): ZonedDateTime = times.getValue(prayer)

    /** The first of the six times after [now], or null once the day's last one has passed. */
    fun nextAfter(now: ZonedDateTime): PrayerName? = PrayerName.entries.firstOrNull { timeOf(it).isAfter(now) }
}
