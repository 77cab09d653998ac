package com.zenbevex.masjiddisplay.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Design tokens for the sidebar media layout.
 * Light slate surfaces with gold and orange accents.
 */
object SidebarMediaTokens {
    // Slate surfaces
    val sidebarSurface: Color = Color(0xF7F8FAFC)
    /**
     * The 0xF5 and 0xF7 alpha bytes leave the header and sidebar about 96–97% opaque.
     */
    val headerSurface: Color = Color(0xF5FFFFFF)

    // Bottom bar Surface & Border
    val bottomBarSurface: Color = Color(0xFF1B222C)
    /**
     * White at 0x33 alpha, about 20%, outlines the dark bottom bar.
     */
    val bottomBarBorder: Color = Color(0x33FFFFFF)

    // Popup Surface
    val PopupSurface: Color = Color(0xFFFFFFFF)

    // Warm Orange / Amber Highlights
    val highlightOrange: Color = Color(0xFFF58220)
    val highlightOrangeDark: Color = Color(0xFFE66A05)

    // Gold accent
    val accentGold: Color = Color(0xFFB9842C)

    // Alert badge
    val BadgeRed: Color = Color(0xFFE53935)

    // Text Colors
    val textPrimary: Color = Color(0xFF141916)
    val textSecondary: Color = Color(0xFF4A5550)
    val textTicker: Color = Color(0xFFF1F5F9)
    val textOnAccent: Color = Color(0xFFFFFFFF)

    // Focus popup
    val FocusBg: Color = Color(0xFFF4EFE4)
    val FocusSurface: Color = Color(0xFFFFFDF8)
    val FocusText: Color = Color(0xFF171A17)
    val FocusSecondary: Color = Color(0xFF62665F)
    /**
     * This is a copied literal, so editing accentGold does not change it.
     */
    val FocusAccent: Color = Color(0xFFB9842C) // accentGold

    /**
     * This is accentGold at 0x66 alpha, about 40% opaque.
     */
    val dividerLine: Color = Color(0x66B9842C)
}
