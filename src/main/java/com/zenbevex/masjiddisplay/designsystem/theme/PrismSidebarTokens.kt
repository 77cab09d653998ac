package com.zenbevex.masjiddisplay.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Design tokens for the [com.zenbevex.masjiddisplay.designsystem.theme.TvTheme.PRISM_SIDEBAR] theme.
 * Neutral sidebar chrome with a separate color set for each prayer-time row.
 */
object PrismSidebarTokens {
    // Sidebar + popup chrome.
    val sidebarSurface: Color = Color(0xF8FFFFFF)
    /**
     * The 0x66 alpha byte makes these borders about 40% opaque (102/255), so they blend with
     * whatever sits behind them.
     */
    val sidebarBorder: Color = Color(0x66CBD5E1)
    /**
     * The 0xF8 alpha byte is 248/255, about 97% opaque, so a faint trace of the background shows
     * through the header.
     */
    val headerSurface: Color = Color(0xF8FFFFFF)
    val headerBorder: Color = Color(0x66E2E8F0)
    val bottomBarSurface: Color = Color(0xFF111827)
    /**
     * This is white at 0x26 alpha, about 15%, giving an edge against the near-black bottom bar.
     */
    val bottomBarBorder: Color = Color(0x26FFFFFF)
    val PopupSurface: Color = Color(0xFFFFFFFF)
    val PopupBorder: Color = Color(0x66CBD5E1)

    // Text.
    val textNeutralPrimary: Color = Color(0xFF0F172A)
    val textNeutralSecondary: Color = Color(0xFF64748B)
    /**
     * Near-white, so this only reads on dark surfaces such as bottomBarSurface.
     */
    val textTicker: Color = Color(0xFFF1F5F9)

    // Row Subuh.
    val rowSubuhBg: Color = Color(0xFFEEF2FF)
    val rowSubuhBorder: Color = Color(0xFFC7D2FE)
    val rowSubuhLabel: Color = Color(0xFF4338CA)
    val rowSubuhTime: Color = Color(0xFF1E1B4B)

    // Row Syuruq.
    val rowSyuruqBg: Color = Color(0xFFFEF3C7)
    val rowSyuruqBorder: Color = Color(0xFFFCD34D)
    val rowSyuruqLabel: Color = Color(0xFFB45309)
    val rowSyuruqTime: Color = Color(0xFF451A03)

    // Active row — sunset gradient.
    val activeSunsetStart: Color = Color(0xFFFF6B00)
    /**
     * FocusAccent repeats this value as its own literal, so changing one does not update the
     * other.
     */
    val activeSunsetMid: Color = Color(0xFFEA580C)
    val activeSunsetEnd: Color = Color(0xFFC2410C)

    // Row Ashar.
    val rowAsharBg: Color = Color(0xFFCCFBF1)
    val rowAsharBorder: Color = Color(0xFF5EEAD4)
    val rowAsharLabel: Color = Color(0xFF0F766E)
    val rowAsharTime: Color = Color(0xFF042F2E)

    // Row Maghrib.
    val rowMaghribBg: Color = Color(0xFFFFE4E6)
    val rowMaghribBorder: Color = Color(0xFFFDA4AF)
    val rowMaghribLabel: Color = Color(0xFFBE123C)
    val rowMaghribTime: Color = Color(0xFF4C0519)

    // Row Isya.
    val rowIsyaBg: Color = Color(0xFFF3E8FF)
    val rowIsyaBorder: Color = Color(0xFFD8B4FE)
    val rowIsyaLabel: Color = Color(0xFF7E22CE)
    val rowIsyaTime: Color = Color(0xFF3B0764)

    // Focus popup — reuses the sunset mid accent.
    val FocusBg: Color = Color(0xFFF4EFE4)
    /**
     * FocusBg through FocusSecondary hold the same values as the focus colors in
     * SidebarMediaTokens, so keep them in step if both should match.
     */
    val FocusSurface: Color = Color(0xFFFFFDF8)
    val FocusText: Color = Color(0xFF171A17)
    val FocusSecondary: Color = Color(0xFF62665F)
    val FocusAccent: Color = Color(0xFFEA580C)
}
