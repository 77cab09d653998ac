/*
 * Shared Compose colors that the classic layouts and the pairing card draw with; the focus group
 * is a separate palette.
 */
package com.zenbevex.masjiddisplay.designsystem

import androidx.compose.ui.graphics.Color

/** App-wide colors: the classic layouts and the system screens on a dark green base, gold accent. */
object MasjidDisplayColors {
    /**
     * Also the text color on gold highlights and event badges, so that text reads on Accent.
     */
    val background: Color = Color(0xFF0E1A16)
    val surface: Color = Color(0xFF17271F)
    val surfaceMuted: Color = Color(0xFF22342C)
    val textPrimary: Color = Color(0xFFF5F1E6)
    val error: Color = Color(0xFFFF6F61)
    /**
     * Marks the highlighted prayer cell, the seconds, the Hijri date, the location line, the
     * badges and the pairing PIN.
     */
    val Accent: Color = Color(0xFFD9A931)

    // Focus State (adzan, iqamah, sholat) palette of the classic themes
    val TvFocusBg: Color = Color(0xFFF4EFE4)
    val TvFocusSurface: Color = Color(0xFFFFFDF8)
    val TvFocusText: Color = Color(0xFF171A17)
    val TvFocusSecondary: Color = Color(0xFF62665F)
    val TvFocusAccent: Color = Color(0xFF1E7A52)
}
