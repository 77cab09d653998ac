/*
 * Immutable bundle pairing a moment in time with a daily prayer schedule, display state, normal
 * content, layout mode and iqamah sound flag.
 */
package com.zenbevex.masjiddisplay.tv

import com.zenbevex.masjiddisplay.domain.display.DisplayState
import com.zenbevex.masjiddisplay.domain.prayer.DailyPrayerSchedule
import java.time.ZonedDateTime

data class TvRuntimeSnapshot(
    val now: ZonedDateTime,
    val schedule: DailyPrayerSchedule,
    val state: DisplayState,
    val normalContent: TvNormalContent,
    val layoutMode: NormalLayoutMode,
    val iqamahSoundEnabled: Boolean
)
