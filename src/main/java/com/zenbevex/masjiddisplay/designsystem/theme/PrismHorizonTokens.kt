/*
 * Holds fixed ARGB colors for the Prism Horizon theme: translucent surfaces and borders for the
 * header, dock and popup, a dark bottom bar, neutral text, a pastel set for each of five prayer
 * cards, a three-stop sunset set for the active card, and focus-mode colors. The object has no
 * behavior, and callers read its values directly.
 */
package com.zenbevex.masjiddisplay.designsystem.theme

import androidx.compose.ui.graphics.Color

/**
 * Prism Horizon theme color tokens.
 * Glass surfaces with pastel prayer cards.
 */
object PrismHorizonTokens {

    // ─── Component Containers ───────────────────────────────

    /** Header Glass Card — translucent white */
    val HeaderSurface: Color = Color(0xF8FFFFFF)
    /**
     * Colors are 0xAARRGGBB, so alpha 0x66 is 102 of 255, about 40% opacity, and 0xF8 on the
     * surface above is about 97%.
     */
    val HeaderBorder: Color = Color(0x66E2E8F0)

    /** Dock Glass Container */
    val DockContainerSurface: Color = Color(0xF5FFFFFF)
    val DockContainerBorder: Color = Color(0x66CBD5E1)

    /** Bottom Bar */
    val BottomBarSurface: Color = Color(0xFF111827)
    /**
     * Alpha 0x26 is 38 of 255, a border of about 15% white over the dark bar.
     */
    val BottomBarBorder: Color = Color(0x26FFFFFF)

    /** Popup/Modal Cards — Pristine Parchment */
    val PopupSurface: Color = Color(0xFFFFFFFF)
    val PopupBorder: Color = Color(0x66CBD5E1)

    // ─── Text ───────────────────────────────────────────────

    val TextNeutralPrimary: Color = Color(0xFF0F172A)
    val TextNeutralSecondary: Color = Color(0xFF64748B)
    val TextTicker: Color = Color(0xFFF1F5F9)

    // ─── Prayer Cards (Pastel) ──────────────────────────────

    val CardSubuhBg: Color = Color(0xFFEEF2FF)
    /**
     * Each prayer card uses four roles in one hue: a pale background, a stronger border, a
     * saturated label and a near-black time color.
     */
    val CardSubuhBorder: Color = Color(0xFFC7D2FE)
    val CardSubuhLabel: Color = Color(0xFF4338CA)
    val CardSubuhTime: Color = Color(0xFF1E1B4B)

    val CardSyuruqBg: Color = Color(0xFFFEF3C7)
    val CardSyuruqBorder: Color = Color(0xFFFCD34D)
    val CardSyuruqLabel: Color = Color(0xFFB45309)
    val CardSyuruqTime: Color = Color(0xFF451A03)

    /** Active Card — Sunset Horizon Gradient */
    val ActiveSunsetStart: Color = Color(0xFFFF6B00)
    /**
     * Mid and End hold the same values as terracottaMid and terracottaPrimary in AndalusianTokens.
     */
    val ActiveSunsetMid: Color = Color(0xFFEA580C)
    val ActiveSunsetEnd: Color = Color(0xFFC2410C)

    val CardAsharBg: Color = Color(0xFFCCFBF1)
    val CardAsharBorder: Color = Color(0xFF5EEAD4)
    val CardAsharLabel: Color = Color(0xFF0F766E)
    val CardAsharTime: Color = Color(0xFF042F2E)

    val CardMaghribBg: Color = Color(0xFFFFE4E6)
    val CardMaghribBorder: Color = Color(0xFFFDA4AF)
    val CardMaghribLabel: Color = Color(0xFFBE123C)
    val CardMaghribTime: Color = Color(0xFF4C0519)

    val CardIsyaBg: Color = Color(0xFFF3E8FF)
    val CardIsyaBorder: Color = Color(0xFFD8B4FE)
    val CardIsyaLabel: Color = Color(0xFF7E22CE)
    val CardIsyaTime: Color = Color(0xFF3B0764)

    // ─── Focus Mode ─────────────────────────────────────────

    val FocusBg: Color = Color(0xFFF4EFE4)
    val FocusSurface: Color = Color(0xFFFFFDF8)
    val FocusText: Color = Color(0xFF171A17)
    val FocusSecondary: Color = Color(0xFF62665F)
    /**
     * Same value as ActiveSunsetMid. The four focus colors above match those in OttomanSageTokens
     * and EmeraldPavilionTokens.
     */
    val FocusAccent: Color = Color(0xFFEA580C)
}
