package com.zenbevex.masjiddisplay.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Design tokens for the [com.zenbevex.masjiddisplay.designsystem.theme.TvTheme.ROYAL_OBSIDIAN] theme.
 * Premium dark obsidian glassmorphism with champagne gold accents.
 */
object RoyalObsidianTokens {
    // Obsidian glass surfaces (crown container, prayer times dock)
    val crownSurface: Color = Color(0xF50B0F19)
    /**
     * The D4AF37 borders vary by alpha: 0x66 (40%) here and on the dock, 0x4D (30%) on the bottom
     * bar, 0x80 (50%) on popups and 0x38 (22%) on regular cards.
     */
    val crownBorder: Color = Color(0x66D4AF37)
    val dockContainerSurface: Color = Color(0xF80E1320)
    val dockContainerBorder: Color = Color(0x66D4AF37)

    // Floating bar surface
    val bottomBarSurface: Color = Color(0xFF080B12)
    val bottomBarBorder: Color = Color(0x4DD4AF37)

    // Popup/Modal surfaces
    val PopupSurface: Color = Color(0xF8141B2D)
    val PopupBorder: Color = Color(0x80D4AF37)

    // Champagne/Gold design
    val goldLight: Color = Color(0xFFFEF08A)
    val goldPrimary: Color = Color(0xFFF59E0B)
    val GoldMid: Color = Color(0xFFD97706)
    val goldDark: Color = Color(0xFFB45309)
    /**
     * This is goldPrimary at 0x66 alpha, about 40% opaque.
     */
    val GoldFilament: Color = Color(0x66F59E0B)

    // Regular prayer card
    val cardRegularBg: Color = Color(0x14FFFFFF)
    val cardRegularBorder: Color = Color(0x38D4AF37)

    // Text colors
    val textPrimary: Color = Color(0xFFFFFFFF)
    val textSecondary: Color = Color(0xFFCBD5E1)
    val textGold: Color = Color(0xFFFDE047)
    val textTicker: Color = Color(0xFFF1F5F9)

    // Focus popup
    val FocusBg: Color = Color(0xFF0B0F19)
    val FocusSurface: Color = Color(0xFF111827)
    val FocusText: Color = Color(0xFFFFFFFF)
    val FocusSecondary: Color = Color(0xFFCBD5E1)
    /**
     * This is a copied literal, not a reference, so editing goldPrimary leaves it unchanged.
     */
    val FocusAccent: Color = Color(0xFFF59E0B) // goldPrimary
}
