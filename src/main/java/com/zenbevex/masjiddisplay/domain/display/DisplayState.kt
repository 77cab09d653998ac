/*
 * Each variant is one screen mode. The timed ones carry the adhan or iqamah moment, plus the
 * remaining duration measured from the moment the resolver was called.
 */
package com.zenbevex.masjiddisplay.domain.display

import com.zenbevex.masjiddisplay.domain.prayer.PrayerName
import java.time.Duration
import java.time.ZonedDateTime

/** What the display shows at a moment. */
sealed interface DisplayState {
    /** The normal layout; [nextPrayer] is the next of the day's times. */
    data class Normal(val nextPrayer: PrayerName) : DisplayState

    /**
     * remaining is adhan minus now, so it is always under the resolver's 10-minute approaching
     * window.
     */
    data class ApproachingPrayer(val prayer: PrayerName, val adhanTime: ZonedDateTime, val remaining: Duration) : DisplayState

    data class Adhan(val prayer: PrayerName, val adhanTime: ZonedDateTime) : DisplayState

    data class IqamahCountdown(val prayer: PrayerName, val iqamahTime: ZonedDateTime, val remaining: Duration) : DisplayState

    data class Prayer(val prayer: PrayerName) : DisplayState

    data object Friday : DisplayState

    data object Information : DisplayState
}
