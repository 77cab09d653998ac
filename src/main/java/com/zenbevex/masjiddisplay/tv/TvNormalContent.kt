package com.zenbevex.masjiddisplay.tv

import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem

/** What the layouts show, and the focus screens' background settings. */
data class TvNormalContent(
    val currentTime: String,
    val currentSeconds: String,
    val mosqueName: String,
    val location: String,
    val gregorianDate: String,
    val hijriDate: String,
    val prayers: List<PrayerBarItem>,
    val informationMessage: String,
    val eventBadges: List<String>,
    val focusBackgroundImageId: String,
    val focusBackgroundOpacity: Int,
)
