package com.zenbevex.masjiddisplay.designsystem.tv

/** One prayer time as the layouts show it; the next prayer is highlighted with its countdown. */
data class PrayerBarItem(
    val name: String,
    val time: String,
    val isHighlighted: Boolean = false,
    val countdown: String? = null,
)
