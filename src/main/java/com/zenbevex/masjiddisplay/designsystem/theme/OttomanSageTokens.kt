package com.zenbevex.masjiddisplay.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Ottoman Sage theme color tokens.
 * Warm parchments and emerald tones.
 */
object OttomanSageTokens {

    // ─── Component Containers ───────────────────────────────

    /** Crown — Parchment */
    val crownSurface: Color = Color(0xFDFDFBF7)
    /**
     * Alpha 0x40 on emeraldPrimary's RGB is about 25%.
     */
    val crownBorder: Color = Color(0x40064E3B)

    /** Dock Container */
    val dockContainerSurface: Color = Color(0xF8FBF9F5)
    /**
     * Alpha 0x4D is about 30%.
     */
    val dockContainerBorder: Color = Color(0x4D064E3B)

    /** Bottom Bar */
    val bottomBarSurface: Color = Color(0xFF022C22)
    /**
     * Alpha 0x26 on white is about 15%.
     */
    val bottomBarBorder: Color = Color(0x26FFFFFF)

    /** Popup/Modal Cards — Pure Parchment */
    val PopupSurface: Color = Color(0xFFFFFFFF)
    /**
     * Alpha 0x59 is about 35%, the strongest border.
     */
    val PopupBorder: Color = Color(0x59064E3B)

    // ─── Primary / Accent ───────────────────────────────────

    /** Emerald — primary accent */
    val emeraldPrimary: Color = Color(0xFF064E3B)

    /** Emerald Mid */
    val emeraldMid: Color = Color(0xFF047857)

    /** Emerald Light */
    val emeraldLight: Color = Color(0xFF10B981)

    /** Sandstone Gold */
    val sandstoneGold: Color = Color(0xFFD97706)

    /** Sandstone Light */
    val SandstoneLight: Color = Color(0xFFFEF3C7)

    // ─── Cards ──────────────────────────────────────────────

    val cardRegularBg: Color = Color(0xFFFFFFFF)
    /**
     * Alpha 0x2E is about 18%.
     */
    val cardRegularBorder: Color = Color(0x2E064E3B)

    // ─── Text ───────────────────────────────────────────────

    val textPrimary: Color = Color(0xFF0F172A)
    val textSecondary: Color = Color(0xFF475569)
    /**
     * Same RGB as emeraldPrimary.
     */
    val textEmerald: Color = Color(0xFF064E3B)
    val textTicker: Color = Color(0xFFF1F5F9)

    // ─── Focus Mode ─────────────────────────────────────────

    val FocusBg: Color = Color(0xFFF4EFE4)
    /**
     * Shared with the other themes. FocusBg and FocusAccent carry the theme.
     */
    val FocusSurface: Color = Color(0xFFFFFDF8)
    val FocusText: Color = Color(0xFF171A17)
    val FocusSecondary: Color = Color(0xFF62665F)
    val FocusAccent: Color = Color(0xFF065F46)
}
