/*
 * Immutable settings for one TV display, combining prayer calculation and display configs with
 * layout, message, date adjustment and focus background options.
 */
package com.zenbevex.masjiddisplay.tv

import com.zenbevex.masjiddisplay.domain.display.DisplayRuntimeConfig
import com.zenbevex.masjiddisplay.domain.prayer.PrayerCalculationConfig

/**
 * Only the first four properties are required; the others default to empty text, zero day offsets,
 * sound on and opacity 100.
 */
data class TvRuntimeConfig(
    val mosqueName: String,
    val locationLabel: String,
    val calculation: PrayerCalculationConfig,
    val display: DisplayRuntimeConfig,
    val layoutMode: NormalLayoutMode = NormalLayoutMode.HorizontalMedia,
    val informationMessage: String = "",
    val hijriAdjustmentDays: Int = 0,
    val iqamahSoundEnabled: Boolean = true,
    val focusBackground: String = "",
    val ramadanSyawalAdjustmentDays: Int = 0,
    val focusBackgroundImageId: String = "",
    val focusBackgroundOpacity: Int = 100
)
