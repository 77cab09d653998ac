package com.zenbevex.masjiddisplay.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Emerald Pavilion theme color tokens.
 * Green primary, soft cream backgrounds, and gold accents.
 */
object EmeraldPavilionTokens {

    // ─── Component Containers ───────────────────────────────

    /** Pillar Surface */
    val pillarSurface: Color = Color(0xF7F8FAFC)

    /** Header Bar */
    val headerSurface: Color = Color(0xF5FFFFFF)

    /** Bottom Bar */
    val bottomBarSurface: Color = Color(0xFF141F1B)
    /**
     * Alpha 0x33 on white is about 20% opacity against the dark bar.
     */
    val bottomBarBorder: Color = Color(0x33FFFFFF)

    /** Popup/Modal Cards — Pristine Parchment */
    val PopupSurface: Color = Color(0xFFFFFFFF)

    // ─── Primary / Accent ───────────────────────────────────

    /** Pavilion Emerald — primary */
    val emeraldPrimary: Color = Color(0xFF15803D)

    /** Pavilion Dark */
    val emeraldDark: Color = Color(0xFF166534)

    /** Pavilion Accent */
    val EmeraldAccent: Color = Color(0xFF14532D)

    /** Gold Highlight — accent color */
    val accentGold: Color = Color(0xFFB9842C)

    // ─── Text ───────────────────────────────────────────────

    val textPrimary: Color = Color(0xFF141916)
    /**
     * Colors are 0xAARRGGBB. Text colors are fully opaque.
     */
    val textSecondary: Color = Color(0xFF4A5550)
    /**
     * This is a light ticker color for the dark bottom bar.
     */
    val textTicker: Color = Color(0xFFF1F5F9)

    // ─── Focus Mode ─────────────────────────────────────────

    val FocusBg: Color = Color(0xFFF4EFE4)
    /**
     * These three focus values are shared with the other themes.
     */
    val FocusSurface: Color = Color(0xFFFFFDF8)
    val FocusText: Color = Color(0xFF171A17)
    val FocusSecondary: Color = Color(0xFF62665F)
    /**
     * Same as emeraldPrimary.
     */
    val FocusAccent: Color = Color(0xFF15803D)

    // ─── Dividers ───────────────────────────────────────────

    val dividerLine: Color = Color(0x6615803D)
}
