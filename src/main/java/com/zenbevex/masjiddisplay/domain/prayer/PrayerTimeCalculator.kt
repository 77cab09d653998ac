/*
 * Computes one day's prayer schedule for a location. The stored method and madhab names are
 * resolved to the adhan library's enums, and per-prayer minute offsets become library adjustments.
 * The library's times are then converted to zoned times in the configured zone. An unmatched name
 * or a time the library cannot produce throws, so callers see a bad configuration as an exception.
 */
package com.zenbevex.masjiddisplay.domain.prayer

import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.PrayerAdjustments
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.data.DateComponents
import java.time.LocalDate
import java.util.Date

/** The day's times from the adhan library's astronomy, with the configured offsets applied. */
object PrayerTimeCalculator {

    /** Throws [IllegalArgumentException] for a method or madhab name the library does not know. */
    fun calculate(config: PrayerCalculationConfig, date: LocalDate): DailyPrayerSchedule {
        // Names match after trimming and ignoring case, so a stored name with other casing or
        // stray spaces still resolves; the third argument only labels the error message.
        val parameters = byName(CalculationMethod.entries, config.method, "Metode perhitungan").parameters
        parameters.madhab = byName(Madhab.entries, config.asrMethod, "Metode ashar")
        fun offset(prayer: PrayerName) = config.offsetMinutes[prayer] ?: 0
        // The arguments are positional in the order Fajr, sunrise, Dhuhr, Asr, Maghrib, Isha;
        // sunrise takes its own config field, and a prayer absent from offsetMinutes gets 0.
        parameters.adjustments = PrayerAdjustments(
            offset(PrayerName.FAJR),
            config.sunriseOffsetMinutes,
            offset(PrayerName.DHUHR),
            offset(PrayerName.ASR),
            offset(PrayerName.MAGHRIB),
            offset(PrayerName.ISHA),
        )
        val times = PrayerTimes(
            Coordinates(config.latitude, config.longitude),
            DateComponents(date.year, date.monthValue, date.dayOfMonth),
            parameters,
        )
        val byPrayer = mapOf(
            PrayerName.FAJR to times.fajr,
            PrayerName.SUNRISE to times.sunrise,
            PrayerName.DHUHR to times.dhuhr,
            PrayerName.ASR to times.asr,
            PrayerName.MAGHRIB to times.maghrib,
            PrayerName.ISHA to times.isha,
        )
        // A time the library leaves null fails requireNotNull with an IllegalArgumentException
        // naming the prayer.
        return DailyPrayerSchedule(
            date,
            byPrayer.mapValues { (prayer, time: Date?) ->
                requireNotNull(time) { "Waktu ${prayer.label} tidak dapat dihitung di lokasi ini" }
                    .toInstant().atZone(config.zone)
            },
        )
    }

    private fun <T : Enum<T>> byName(values: List<T>, name: String, what: String): T =
        values.firstOrNull { it.name.equals(name.trim(), ignoreCase = true) }
            ?: throw IllegalArgumentException("$what tidak dikenal: $name")
}
