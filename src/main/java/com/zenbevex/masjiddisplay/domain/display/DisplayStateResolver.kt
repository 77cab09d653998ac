/*
 * Checks the Friday window first, including its start and excluding its end. It then walks the
 * prayers in enum order, skipping sunrise, and returns the first whose window contains now. A
 * prayer whose windows have all passed matches no branch of the when, so the loop moves on to the
 * next one.
 */
package com.zenbevex.masjiddisplay.domain.display

import com.zenbevex.masjiddisplay.domain.prayer.DailyPrayerSchedule
import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import java.time.DayOfWeek
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Picks the display state for a moment: approaching before an adhan, adhan at it, the iqamah
 * countdown until adhan + iqamah minutes, prayer for a while after that, the Friday window on an
 * enabled Friday, Normal otherwise.
 */
object DisplayStateResolver {
    val APPROACHING_WINDOW: Duration = Duration.ofMinutes(10)
    val ADHAN_DURATION: Duration = Duration.ofMinutes(3)
    val PRAYER_DURATION: Duration = Duration.ofMinutes(10)

    fun resolve(now: ZonedDateTime, schedule: DailyPrayerSchedule, config: DisplayRuntimeConfig): DisplayState {
        val clock = now.toLocalTime()
        if (config.fridayEnabled && now.dayOfWeek == DayOfWeek.FRIDAY &&
            !clock.isBefore(config.fridayStart) && clock.isBefore(config.fridayEnd)
        ) {
            return DisplayState.Friday
        }
        for (prayer in PrayerName.entries) {
            if (prayer == PrayerName.SUNRISE) continue
            val adhan = schedule.timeOf(prayer)
            val iqamah = adhan.plusMinutes(config.iqamahMinutesOf(prayer).toLong())
            // The adhan phase is cut at the iqamah time. With 2 iqamah minutes the adhan lasts 2
            // minutes and no countdown shows; with 0 the adhan state is skipped and Prayer follows
            // at once.
            val adhanEnd = adhan.plus(ADHAN_DURATION).let { if (it.isAfter(iqamah)) iqamah else it }
            when {
                // Example: adhan at 12:00 with 10 iqamah minutes. Approaching runs from 11:50,
                // adhan from 12:00 to 12:03, the countdown until 12:10, and prayer until 12:20.
                now.isBefore(adhan.minus(APPROACHING_WINDOW)) -> continue
                now.isBefore(adhan) -> return DisplayState.ApproachingPrayer(prayer, adhan, Duration.between(now, adhan))
                now.isBefore(adhanEnd) -> return DisplayState.Adhan(prayer, adhan)
                now.isBefore(iqamah) -> return DisplayState.IqamahCountdown(prayer, iqamah, Duration.between(now, iqamah))
                now.isBefore(iqamah.plus(PRAYER_DURATION)) -> return DisplayState.Prayer(prayer)
            }
        }
        // nextAfter returns null once the day's last time has passed, so Fajr is shown as next.
        return DisplayState.Normal(schedule.nextAfter(now) ?: PrayerName.FAJR)
    }
}
