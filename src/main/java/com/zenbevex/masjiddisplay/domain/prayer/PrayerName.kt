/*
 * Declaration order is the day's order; the resolver and the schedule walk entries in it.
 */
package com.zenbevex.masjiddisplay.domain.prayer

/** The day's six times in order; [label] is what the layouts show. Sunrise has no adhan. */
enum class PrayerName(val label: String) {
    FAJR("SUBUH"),
    SUNRISE("SYURUQ"),
    DHUHR("DZUHUR"),
    ASR("ASHAR"),
    MAGHRIB("MAGHRIB"),
    ISHA("ISYA"),
}
