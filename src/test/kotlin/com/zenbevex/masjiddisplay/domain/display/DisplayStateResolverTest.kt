/*
 * Drives DisplayStateResolver.resolve over a fixed day whose six times, 04:20, 05:40, 12:00,
 * 15:20, 18:10 and 19:25, are zipped onto PrayerName entries in declaration order. Iqamah minutes
 * are set only for Dhuhr (10) and Asr (2). The tests fix where each state begins and ends, the
 * default iqamah, the wrap to the next day, and the Friday window.
 */
package com.zenbevex.masjiddisplay.domain.display

import com.zenbevex.masjiddisplay.domain.display.DisplayState.Adhan
import com.zenbevex.masjiddisplay.domain.display.DisplayState.ApproachingPrayer
import com.zenbevex.masjiddisplay.domain.display.DisplayState.IqamahCountdown
import com.zenbevex.masjiddisplay.domain.display.DisplayState.Normal
import com.zenbevex.masjiddisplay.domain.display.DisplayState.Prayer
import com.zenbevex.masjiddisplay.domain.prayer.DailyPrayerSchedule
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName.ASR
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName.DHUHR
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName.FAJR
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName.SUNRISE
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class DisplayStateResolverTest {
    // 3 January 2025 is a Friday.
    private val friday = LocalDate.of(2025, 1, 3)
    private val zone = ZoneId.of("Asia/Jakarta")
    private fun at(day: LocalDate, h: Int, m: Int, s: Int = 0) = ZonedDateTime.of(day, LocalTime.of(h, m, s), zone)
    private fun schedule(day: LocalDate) = DailyPrayerSchedule(
        day,
        listOf(4 to 20, 5 to 40, 12 to 0, 15 to 20, 18 to 10, 19 to 25)
            .zip(PrayerName.entries) { (h, m), prayer -> prayer to at(day, h, m) }.toMap(),
    )
    private val config = DisplayRuntimeConfig(mapOf(DHUHR to 10, ASR to 2), fridayEnabled = false, LocalTime.of(11, 30), LocalTime.of(13, 0))
    /**
     * Defaults to Thursday, the day before friday, so the Friday window stays off unless a test
     * passes day = friday.
     */
    private fun stateAt(h: Int, m: Int, s: Int = 0, day: LocalDate = friday.minusDays(1), cfg: DisplayRuntimeConfig = config) =
        DisplayStateResolver.resolve(at(day, h, m, s), schedule(day), cfg)

    @Test
    fun walksThroughAPrayerAtItsEdges() {
        val adhan = at(friday.minusDays(1), 12, 0)
        // The approach starts ten minutes before Dhuhr's 12:00 adhan. At 11:49:59 the state is
        // still Normal, and at 11:50 it counts down 10 minutes.
        assertEquals(Normal(DHUHR), stateAt(11, 49, 59))
        assertEquals(ApproachingPrayer(DHUHR, adhan, Duration.ofMinutes(10)), stateAt(11, 50))
        assertEquals(ApproachingPrayer(DHUHR, adhan, Duration.ofMinutes(1)), stateAt(11, 59))
        // The adhan screen shows from 12:00 through 12:02:59. At 12:03 the iqamah countdown takes
        // over with 7 minutes left until 12:10, so the adhan screen lasts 3 minutes.
        assertEquals(Adhan(DHUHR, adhan), stateAt(12, 0))
        assertEquals(Adhan(DHUHR, adhan), stateAt(12, 2, 59))
        assertEquals(IqamahCountdown(DHUHR, adhan.plusMinutes(10), Duration.ofMinutes(7)), stateAt(12, 3))
        assertEquals(IqamahCountdown(DHUHR, adhan.plusMinutes(10), Duration.ofMinutes(1)), stateAt(12, 9))
        // The Prayer state runs from the iqamah at 12:10 until 12:19:59, ten minutes. After that
        // the next prayer, Asr, is shown as upcoming.
        assertEquals(Prayer(DHUHR), stateAt(12, 10))
        assertEquals(Prayer(DHUHR), stateAt(12, 19, 59))
        assertEquals(Normal(ASR), stateAt(12, 20))
    }

    @Test
    fun shortIqamahCutsTheAdhanAndSunriseHasNone() {
        // Asr's iqamah comes 2 minutes after its adhan, before the adhan screen would end.
        assertEquals(Adhan(ASR, at(friday.minusDays(1), 15, 20)), stateAt(15, 21))
        // Asr's iqamah falls at 15:22, 2 minutes after the 15:20 adhan, so Prayer starts there
        // with no iqamah countdown. At 05:35, five minutes before 05:40, sunrise shows no
        // approach, unlike Dhuhr's 10-minute lead.
        assertEquals(Prayer(ASR), stateAt(15, 22))
        assertEquals(Normal(SUNRISE), stateAt(5, 35))
        // Fajr has no stored iqamah minutes: the default applies.
        assertEquals(IqamahCountdown(FAJR, at(friday.minusDays(1), 4, 30), Duration.ofMinutes(5)), stateAt(4, 25))
        // After the last prayer's window the next is tomorrow's Subuh.
        assertEquals(Normal(FAJR), stateAt(22, 0))
    }

    @Test
    fun fridayWindowOnlyOnAnEnabledFriday() {
        // Friday handling needs both fridayEnabled and a Friday date.
        val enabled = config.copy(fridayEnabled = true)
        // The window runs from 11:30 up to but not including 13:00, and replaces Dhuhr's approach,
        // adhan and iqamah states. At 13:00 Asr is next.
        assertEquals(DisplayState.Friday, stateAt(11, 30, day = friday, cfg = enabled))
        assertEquals(DisplayState.Friday, stateAt(12, 59, day = friday, cfg = enabled))
        assertEquals(Normal(DHUHR), stateAt(11, 29, day = friday, cfg = enabled))
        assertEquals(Normal(ASR), stateAt(13, 0, day = friday, cfg = enabled))
        // With the flag off, Friday's Dhuhr behaves like any other day's. With the flag on,
        // Thursday's Dhuhr also behaves normally.
        assertEquals(Adhan(DHUHR, at(friday, 12, 0)), stateAt(12, 0, day = friday))
        assertEquals(Adhan(DHUHR, at(friday.minusDays(1), 12, 0)), stateAt(12, 0, cfg = enabled))
    }
}
