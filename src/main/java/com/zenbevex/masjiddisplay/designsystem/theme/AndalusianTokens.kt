package com.zenbevex.masjiddisplay.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Andalusian theme color tokens.
 * Ivory/sandstone/terracotta palette.
 */
object AndalusianTokens {

    // ─── Component Containers ───────────────────────────────

    /** Prayer Sidebar — Warm ivory panel */
    val sidebarSurface: Color = Color(0xFDFCF9F5)
    /**
     * Colors are 0xAARRGGBB. This border is terracottaPrimary's RGB at alpha 0x47, about 28%
     * opacity.
     */
    val sidebarBorder: Color = Color(0x47C2410C)

    /** Header */
    val headerSurface: Color = Color(0xF8FFFFFF)
    /**
     * The header border uses the same terracotta at alpha 0x40, about 25%.
     */
    val headerBorder: Color = Color(0x40C2410C)

    /** Bottom Bar */
    val bottomBarSurface: Color = Color(0xFF1C130E)
    /**
     * Alpha 0x33 is about 20%, a faint light edge on the near-black bar.
     */
    val bottomBarBorder: Color = Color(0x33FED7AA)

    /** Popup/Modal Cards — Pristine Parchment */
    val PopupSurface: Color = Color(0xFFFFFFFF)
    /**
     * Alpha 0x59 is about 35%, the strongest terracotta border, so popups stand out.
     */
    val PopupBorder: Color = Color(0x59C2410C)

    // ─── Primary / Accent ───────────────────────────────────

    /** Terracotta Clay — primary accent */
    val terracottaPrimary: Color = Color(0xFFC2410C)

    /** Terracotta Mid — secondary accent */
    val terracottaMid: Color = Color(0xFFEA580C)

    /** Sandstone Gold */
    val SandstoneGold: Color = Color(0xFFD97706)

    /** Highlight — Sandstone Light */
    val sandstoneLight: Color = Color(0xFFFEF3C7)

    // ─── Cards ──────────────────────────────────────────────

    /** Regular Prayer Card background */
    val CardRegularBg: Color = Color(0xFFFFFFFF)
    /**
     * Alpha 0x29 is about 16%, the faintest border, which keeps regular cards quiet.
     */
    val cardRegularBorder: Color = Color(0x29C2410C)

    // ─── Text ───────────────────────────────────────────────

    val textPrimary: Color = Color(0xFF0F172A)
    val textSecondary: Color = Color(0xFF475569)
    val textTerracotta: Color = Color(0xFF9A3412)
    val textTicker: Color = Color(0xFFFEF3C7)

    // ─── Focus Mode ─────────────────────────────────────────

    val FocusBg: Color = Color(0xFFFAF6F0)
    /**
     * FocusSurface, FocusText and FocusSecondary match the other themes. Only FocusBg and
     * FocusAccent differ.
     */
    val FocusSurface: Color = Color(0xFFFFFDF8)
    val FocusText: Color = Color(0xFF171A17)
    val FocusSecondary: Color = Color(0xFF62665F)
    val FocusAccent: Color = Color(0xFFC2410C)
}
