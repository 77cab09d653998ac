/*
 * Builds short Indonesian badge texts for upcoming sunnah fasts and major Hijri events. Each
 * candidate is paired with its distance in days, and repeated texts are dropped. The two nearest
 * badges plus the two farthest of the rest are returned, so there are at most four.
 * hijriOffsetDays shifts every Hijri lookup, while ramadanSyawalOffsetDays moves only Ramadan and
 * Idul Fitri.
 */
package com.zenbevex.masjiddisplay.domain.hijri

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object IslamicEvents {
    private val MONTH_SHORT_ID = listOf("Jan", "Feb", "Mar", "Apr", "Mei", "Jun", "Jul", "Agu", "Sep", "Okt", "Nov", "Des")

    // Major countdown events: Hijri month, Hijri day, label
    private val MAJOR_EVENTS = listOf(
        Triple(9, 1, "Ramadan"),
        Triple(10, 1, "Idul Fitri"),
        Triple(12, 10, "Idul Adha"),
        Triple(1, 1, "Tahun Baru Islam 1 Muharram"),
        Triple(3, 12, "Maulid Nabi 12 Rabi'ul Awwal"),
        Triple(8, 15, "Nisfu Sya'ban"),
        Triple(7, 27, "Isra Mikraj 27 Rajab"),
    )

    /**
     * The offset moves the Gregorian date before conversion, so an offset of -1 shows the Hijri
     * date of the previous day.
     */
    fun formatHijriDate(date: LocalDate, hijriOffsetDays: Int = 0): String =
        HijriDateCalculator.gregorianToHijri(date.plusDays(hijriOffsetDays.toLong())).formatId()

    fun badgesFor(
        date: LocalDate,
        hijriOffsetDays: Int = 0,
        ramadanSyawalOffsetDays: Int = 0,
    ): List<String> {
        // Only Hijri lookups go through adj; the weekday check in sunnahFastNames always sees the
        // unshifted date.
        fun adj(d: LocalDate) = d.plusDays(hijriOffsetDays.toLong())

        val weighted = mutableListOf<Pair<Long, String>>()
        val hijriToday = HijriDateCalculator.gregorianToHijri(adj(date))

        // H-0: today is a fasting day
        for (name in sunnahFastNames(hijriToday, date)) {
            // Today every matching fast gets its own badge with weight 0, while the later days
            // below keep only the first name.
            weighted += 0L to "Hari Ini Puasa $name (${hijriToday.day} ${hijriToday.monthName()})"
        }

        // H-1: tomorrow is a fasting day
        val tomorrow = date.plusDays(1)
        // firstOrNull follows the order in which sunnahFastNames adds names, so a Hijri-day fast
        // wins over the Monday or Thursday one.
        sunnahFastNames(HijriDateCalculator.gregorianToHijri(adj(tomorrow)), tomorrow).firstOrNull()?.let {
            weighted += 1L to "Besok Puasa $it! Jangan lupa sahur nanti malam."
        }

        // H-2 .. H-7: future fasting days
        for (h in 2L until 8L) {
            val futureDate = date.plusDays(h)
            sunnahFastNames(HijriDateCalculator.gregorianToHijri(adj(futureDate)), futureDate).firstOrNull()?.let {
                weighted += h to "H-$h Puasa $it (Mulai ${formatShortDate(futureDate)})"
            }
        }

        for ((month, day, label) in MAJOR_EVENTS) {
            val isRamadanDay = label == "Ramadan" || label == "Idul Fitri"
            // A null distance means both candidate occurrences lie before date, and the event is
            // skipped.
            val diff = if (isRamadanDay) {
                daysUntilAdjusted(date, hijriToday.year, month, day, ramadanSyawalOffsetDays)
            } else {
                daysUntil(date, hijriToday.year, month, day)
            } ?: continue

            val badge = when {
                diff == 0L -> "Hari Ini $label!"
                diff == 1L -> "Besok $label!"
                diff in 2L until 8L -> {
                    // The offset both picks the Hijri year and shifts the converted date, so the
                    // shown start date agrees with diff.
                    val eventDate = HijriDateCalculator
                        .hijriToGregorian(eventYear(date, hijriToday.year, month, day, if (isRamadanDay) ramadanSyawalOffsetDays else 0), month, day)
                        .plusDays(if (isRamadanDay) ramadanSyawalOffsetDays.toLong() else 0L)
                    "H-$diff $label (Mulai ${formatShortDate(eventDate)})"
                }
                else -> {
                    val y = eventYear(date, hijriToday.year, month, day, if (isRamadanDay) ramadanSyawalOffsetDays else 0)
                    // Only Ramadan, Idul Fitri and Idul Adha carry the Hijri year, e.g. "40 Hari
                    // Menuju Ramadan 1446 H".
                    val named = if (isRamadanDay || label == "Idul Adha") "$label $y H" else label
                    "$diff Hari Menuju $named"
                }
            }
            weighted += diff to badge
        }

        val distinct = weighted.distinctBy { it.second }
        // With weights 0, 1, 3, 40, 100 and 200, near takes 0 and 1 and far takes 200 and 100 from
        // the rest; with two or fewer entries far is empty.
        val near = distinct.sortedBy { it.first }.take(2)
        val far = distinct.sortedBy { it.first }
            .drop(2)
            .sortedByDescending { it.first }
            .take(2)

        return (near + far).map { it.second }
    }

    private fun sunnahFastNames(hijri: HijriDateCalculator.HijriDate, date: LocalDate): List<String> {
        val names = mutableListOf<String>()
        if (hijri.day in 13..15) names += "Ayyamul Bidh"
        when {
            hijri.month == 12 && hijri.day == 9 -> names += "Arafah"
            hijri.month == 1 && hijri.day == 10 -> names += "Asyura"
            hijri.month == 1 && hijri.day == 9 -> names += "Tasu'a"
        }
        // The weekday comes from the Gregorian date, so a Monday that is also 13 Rajab yields both
        // Ayyamul Bidh and Sunnah Senin.
        when (date.dayOfWeek) {
            DayOfWeek.MONDAY -> names += "Sunnah Senin"
            DayOfWeek.THURSDAY -> names += "Sunnah Kamis"
            else -> {}
        }
        return names
    }

    /**
     * Tries the event in the given Hijri year, then in the next one; an event falling on date
     * itself gives 0.
     */
    private fun daysUntil(date: LocalDate, hijriYear: Int, month: Int, day: Int): Long? {
        val thisYear = HijriDateCalculator.hijriToGregorian(hijriYear, month, day)
        return when {
            !thisYear.isBefore(date) -> ChronoUnit.DAYS.between(date, thisYear)
            else -> {
                val nextYear = HijriDateCalculator.hijriToGregorian(hijriYear + 1, month, day)
                if (nextYear.isBefore(date)) null else ChronoUnit.DAYS.between(date, nextYear)
            }
        }
    }

    private fun daysUntilAdjusted(
        date: LocalDate,
        hijriYear: Int,
        month: Int,
        day: Int,
        offset: Int,
    ): Long? {
        // Runs the same search as daysUntil with both candidates moved by offset, so an offset of
        // 1 can turn a Ramadan start of yesterday into today's.
        val thisYear = HijriDateCalculator.hijriToGregorian(hijriYear, month, day).plusDays(offset.toLong())
        return when {
            !thisYear.isBefore(date) -> ChronoUnit.DAYS.between(date, thisYear)
            else -> {
                val nextYear = HijriDateCalculator.hijriToGregorian(hijriYear + 1, month, day).plusDays(offset.toLong())
                if (nextYear.isBefore(date)) null else ChronoUnit.DAYS.between(date, nextYear)
            }
        }
    }

    /**
     * Hijri year of the next occurrence, with the event's date moved by [offset] days.
     */
    private fun eventYear(date: LocalDate, hijriYear: Int, month: Int, day: Int, offset: Int): Int =
        if (HijriDateCalculator.hijriToGregorian(hijriYear, month, day).plusDays(offset.toLong()).isBefore(date)) hijriYear + 1 else hijriYear

    /**
     * The LocalDate 2024-03-11 gives "11 Mar 2024".
     */
    private fun formatShortDate(date: LocalDate): String =
        "${date.dayOfMonth} ${MONTH_SHORT_ID[date.monthValue - 1]} ${date.year}"
}
