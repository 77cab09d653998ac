/*
 * Checks HijriDateCalculator against four Hijri month starts in both directions and against a
 * Julian day number. It then checks IslamicEvents' formatted dates and the badges it builds for a
 * day: today's and tomorrow's fasts, countdowns, the nearest-then-farthest selection, and the
 * Ramadan and Syawal shift.
 */
package com.zenbevex.masjiddisplay.domain.hijri

import com.zenbevex.masjiddisplay.domain.hijri.HijriDateCalculator.HijriDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class HijriCalendarTest {
    // Dates as the Umm al-Qura calendar gives them (java.time.chrono.HijrahDate agrees).
    private val known = mapOf(
        LocalDate.of(2023, 3, 23) to HijriDate(1444, 9, 1),
        LocalDate.of(2023, 7, 19) to HijriDate(1445, 1, 1),
        LocalDate.of(2024, 3, 11) to HijriDate(1445, 9, 1),
        LocalDate.of(2024, 4, 10) to HijriDate(1445, 10, 1),
    )

    @Test
    fun convertsKnownDatesBothWays() {
        // Each pair is checked in both directions, so an error in either conversion fails here.
        known.forEach { (gregorian, hijri) ->
            assertEquals(hijri, HijriDateCalculator.gregorianToHijri(gregorian))
            assertEquals(gregorian, HijriDateCalculator.hijriToGregorian(hijri.year, hijri.month, hijri.day))
        }
        // Julian day 2451545 is 1 January 2000.
        assertEquals(LocalDate.of(2000, 1, 1), HijriDateCalculator.julianDayToGregorian(2451545))
        assertEquals("1 Ramadan 1445 H", IslamicEvents.formatHijriDate(LocalDate.of(2024, 3, 11)))
        // hijriOffsetDays shifts the displayed date, so 11 March 2024 reads as 2 Ramadan with an
        // offset of 1.
        assertEquals("2 Ramadan 1445 H", IslamicEvents.formatHijriDate(LocalDate.of(2024, 3, 11), hijriOffsetDays = 1))
        // The HijriDate constructor rejects month 13, and hijriToGregorian rejects day 31, since a
        // Hijri month has at most 30 days.
        assertThrows(IllegalArgumentException::class.java) { HijriDate(1445, 13, 1) }
        assertThrows(IllegalArgumentException::class.java) { HijriDateCalculator.hijriToGregorian(1445, 1, 31) }
    }

    @Test
    fun badgesForTodaysFastAndTomorrows() {
        // 4 March 2024 is a Monday, 23 Sya'ban 1445.
        assertEquals("Hari Ini Puasa Sunnah Senin (23 Sya'ban)", IslamicEvents.badgesFor(LocalDate.of(2024, 3, 4)).first())
        // On Sunday 3 March the first badge announces Monday's fast and adds a sahur reminder.
        assertEquals(
            "Besok Puasa Sunnah Senin! Jangan lupa sahur nanti malam.",
            IslamicEvents.badgesFor(LocalDate.of(2024, 3, 3)).first(),
        )
        // 15 Sya'ban: today's Ayyamul Bidh fast and Nisfu Sya'ban itself.
        val nisfu = IslamicEvents.badgesFor(LocalDate.of(2024, 2, 25))
        // On 15 Sya'ban the Ayyamul Bidh fast comes first, followed by Nisfu Sya'ban itself.
        assertEquals(listOf("Hari Ini Puasa Ayyamul Bidh (15 Sya'ban)", "Hari Ini Nisfu Sya'ban!"), nisfu.take(2))
    }

    @Test
    fun keepsTheTwoNearestThenTheTwoFarthest() {
        // Nearest: today's fast (0) and Thursday's (3); Ramadan in 7 days is third nearest and dropped;
        // farthest: Nisfu Sya'ban (347) before Isra Mikraj (329).
        assertEquals(
            listOf(
                "Hari Ini Puasa Sunnah Senin (23 Sya'ban)",
                "H-3 Puasa Sunnah Kamis (Mulai 7 Mar 2024)",
                "347 Hari Menuju Nisfu Sya'ban",
                "329 Hari Menuju Isra Mikraj 27 Rajab",
            ),
            IslamicEvents.badgesFor(LocalDate.of(2024, 3, 4)),
        )
    }

    @Test
    fun ramadanSyawalOffsetMovesOnlyRamadanAndIdulFitri() {
        val saturday = LocalDate.of(2024, 3, 9)
        // On Saturday 9 March Ramadan starts on the 11th, two days away.
        assertTrue(IslamicEvents.badgesFor(saturday).contains("H-2 Ramadan (Mulai 11 Mar 2024)"))
        // An offset of 1 moves the start to the 12th and the countdown to H-3.
        val shifted = IslamicEvents.badgesFor(saturday, ramadanSyawalOffsetDays = 1)
        assertTrue(shifted.toString(), shifted.contains("H-3 Ramadan (Mulai 12 Mar 2024)"))
        // After Idul Adha 1445 the two farthest events are Idul Adha and Idul Fitri 1446; only Idul Fitri moves.
        val afterAdha = LocalDate.of(2024, 6, 20)
        // Counted from 20 June 2024, Idul Adha 1446 is 352 days away and Idul Fitri 1446 is 284.
        // With the offset, only the latter becomes 285.
        assertEquals(listOf("352 Hari Menuju Idul Adha 1446 H", "284 Hari Menuju Idul Fitri 1446 H"), IslamicEvents.badgesFor(afterAdha).takeLast(2))
        assertEquals(
            listOf("352 Hari Menuju Idul Adha 1446 H", "285 Hari Menuju Idul Fitri 1446 H"),
            IslamicEvents.badgesFor(afterAdha, ramadanSyawalOffsetDays = 1).takeLast(2),
        )
    }
}
