/*
 * Chooses what the TV draws for the current display state. Normal renders one of nine layouts,
 * each fed the same ten fields of TvNormalContent plus the caller's media slot. Every other state
 * becomes a FocusScreen with its own labels, hero value and context line. Those screens use the
 * focus tokens that belong to the same layout mode. The optional background composable and the
 * content's opacity set the focus backdrop, and the helpers at the end format the clock and
 * countdown text.
 */
package com.zenbevex.masjiddisplay.tv

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.zenbevex.masjiddisplay.designsystem.theme.AndalusianTokens
import com.zenbevex.masjiddisplay.designsystem.theme.EmeraldPavilionTokens
import com.zenbevex.masjiddisplay.designsystem.theme.OttomanSageTokens
import com.zenbevex.masjiddisplay.designsystem.theme.PrismHorizonTokens
import com.zenbevex.masjiddisplay.designsystem.theme.PrismSidebarTokens
import com.zenbevex.masjiddisplay.designsystem.theme.RoyalObsidianTokens
import com.zenbevex.masjiddisplay.designsystem.theme.SidebarMediaTokens
import com.zenbevex.masjiddisplay.designsystem.tv.DefaultFocusTheme
import com.zenbevex.masjiddisplay.designsystem.tv.FocusStateContent
import com.zenbevex.masjiddisplay.designsystem.tv.FocusThemeTokens
import com.zenbevex.masjiddisplay.designsystem.tv.NormalHorizontalMediaLayout
import com.zenbevex.masjiddisplay.designsystem.tv.NormalSidebarMediaLayout
import com.zenbevex.masjiddisplay.designsystem.tv.theme.AndalusianSidebarLayout
import com.zenbevex.masjiddisplay.designsystem.tv.theme.EmeraldPavilionLayout
import com.zenbevex.masjiddisplay.designsystem.tv.theme.OttomanSageLayout
import com.zenbevex.masjiddisplay.designsystem.tv.theme.PrismHorizonLayout
import com.zenbevex.masjiddisplay.designsystem.tv.theme.PrismSidebarLayout
import com.zenbevex.masjiddisplay.designsystem.tv.theme.RoyalObsidianLayout
import com.zenbevex.masjiddisplay.designsystem.tv.theme.SidebarMediaLayout
import com.zenbevex.masjiddisplay.domain.display.DisplayState
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The display for [state]: in Normal, the layout of [layoutMode] with [renderMedia] in its media
 * slot; in every other state, the theme's focus screen over the focus background.
 */
@Composable
fun TvDisplayScreen(
    state: DisplayState,
    normalContent: TvNormalContent,
    layoutMode: NormalLayoutMode,
    focusBackgroundComposable: (@Composable BoxScope.() -> Unit)?,
    renderMedia: @Composable BoxScope.(ContentScale) -> Unit,
) {
    // Short alias for the content fields passed to every layout.
    val c = normalContent
    // renderMedia is handed only to the Normal layouts, so media is drawn only in the Normal
    // state.
    when (state) {
        is DisplayState.Normal -> when (layoutMode) {
            // HorizontalMedia and SidebarMedia use the general layouts of designsystem.tv, while
            // the other seven use its theme package; a new NormalLayoutMode needs a branch here
            // and in focusTokensOf.
            NormalLayoutMode.HorizontalMedia -> NormalHorizontalMediaLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
            // This is NormalSidebarMediaLayout, distinct from the themed SidebarMediaLayout used
            // by SidebarModern below.
            NormalLayoutMode.SidebarMedia -> NormalSidebarMediaLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
            // SidebarModern draws the themed SidebarMediaLayout and takes its focus colors from
            // SidebarMediaTokens.
            NormalLayoutMode.SidebarModern -> SidebarMediaLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
            // No Normal layout receives the background opacity; content.focusBackgroundOpacity is
            // read only by FocusScreen.
            NormalLayoutMode.PrismHorizon -> PrismHorizonLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
            // PrismSidebar has its own layout and its own token object, separate from
            // PrismHorizon's.
            NormalLayoutMode.PrismSidebar -> PrismSidebarLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
            NormalLayoutMode.RoyalObsidian -> RoyalObsidianLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
            NormalLayoutMode.OttomanSage -> OttomanSageLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
            // AndalusianTerracotta draws AndalusianSidebarLayout and takes its focus colors from
            // AndalusianTokens.
            NormalLayoutMode.AndalusianTerracotta -> AndalusianSidebarLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
            NormalLayoutMode.EmeraldPavilion -> EmeraldPavilionLayout(
                currentTime = c.currentTime,
                currentSeconds = c.currentSeconds,
                mosqueName = c.mosqueName,
                location = c.location,
                gregorianDate = c.gregorianDate,
                hijriDate = c.hijriDate,
                prayers = c.prayers,
                informationMessage = c.informationMessage,
                eventBadges = c.eventBadges,
                mediaContent = renderMedia,
            )
        }

        is DisplayState.ApproachingPrayer -> FocusScreen(
            content = c,
            layoutMode = layoutMode,
            background = focusBackgroundComposable,
            primaryLabel = state.prayer.label,
            stateLabel = "MENUJU ADZAN",
            heroValue = formatRemaining(state.remaining),
            contextTime = "Adzan · ${formatClock(state.adhanTime)}",
            secondaryMessage = "Segera persiapkan diri menuju masjid",
        )
        is DisplayState.Adhan -> FocusScreen(
            content = c,
            layoutMode = layoutMode,
            background = focusBackgroundComposable,
            primaryLabel = state.prayer.label,
            stateLabel = "WAKTU ADZAN",
            heroValue = formatClock(state.adhanTime),
            contextTime = HAYYA_ALA_SALAH,
            secondaryMessage = "Saat adzan berkumandang, dengarkan dan jawablah",
        )
        is DisplayState.IqamahCountdown -> FocusScreen(
            content = c,
            layoutMode = layoutMode,
            background = focusBackgroundComposable,
            primaryLabel = state.prayer.label,
            stateLabel = "MENUJU IQAMAH",
            heroValue = formatRemaining(state.remaining),
            contextTime = "Iqamah · ${formatClock(state.iqamahTime)}",
            secondaryMessage = "Luruskan dan rapatkan shaf",
        )
        is DisplayState.Prayer -> FocusScreen(
            content = c,
            layoutMode = layoutMode,
            background = focusBackgroundComposable,
            primaryLabel = state.prayer.label,
            stateLabel = "SHOLAT BERJAMAAH",
            heroValue = null,
            contextTime = null,
            secondaryMessage = "Mohon senyapkan ponsel Anda",
        )
        // Friday and Information carry no data, so they match by equality rather than by type, and
        // they show no hero value or context time.
        DisplayState.Friday -> FocusScreen(
            content = c,
            layoutMode = layoutMode,
            background = focusBackgroundComposable,
            primaryLabel = "SHOLAT JUMAT",
            stateLabel = "JUMAT",
            heroValue = null,
            contextTime = null,
            secondaryMessage = "Khutbah sedang berlangsung, mohon tenang dan simak khutbah",
        )
        // The mosque name is the headline, and a blank information message is passed as null
        // rather than as empty text.
        DisplayState.Information -> FocusScreen(
            content = c,
            layoutMode = layoutMode,
            background = focusBackgroundComposable,
            primaryLabel = c.mosqueName,
            stateLabel = "PENGUMUMAN",
            heroValue = null,
            contextTime = null,
            secondaryMessage = c.informationMessage.ifBlank { null },
        )
    }
}

/**
 * Shared by every non-Normal state: it picks the focus tokens of the current layout mode and turns
 * the configured opacity into a dim amount.
 */
@Composable
private fun FocusScreen(
    content: TvNormalContent,
    layoutMode: NormalLayoutMode,
    background: (@Composable BoxScope.() -> Unit)?,
    primaryLabel: String,
    stateLabel: String,
    heroValue: String?,
    contextTime: String?,
    secondaryMessage: String?,
) {
    // The dim is 1 minus opacity over 100, clamped to 0..1: opacity 80 gives 0.2, 100 gives 0, 150
    // clamps to 0 and -20 clamps to 1.
    FocusStateContent(
        primaryLabel = primaryLabel,
        stateLabel = stateLabel,
        heroValue = heroValue,
        contextTime = contextTime,
        secondaryMessage = secondaryMessage,
        tokens = focusTokensOf(layoutMode),
        backgroundImage = background,
        // Opacity 100 shows the image as it is; lower values darken it.
        backgroundDim = (1f - content.focusBackgroundOpacity / 100f).coerceIn(0f, 1f),
    )
}

/**
 * The two general modes share DefaultFocusTheme. Each themed mode builds FocusThemeTokens from its
 * own token object's five focus values, passed positionally as background, surface, text,
 * secondary and accent.
 */
private fun focusTokensOf(mode: NormalLayoutMode): FocusThemeTokens = when (mode) {
    NormalLayoutMode.HorizontalMedia, NormalLayoutMode.SidebarMedia -> DefaultFocusTheme
    NormalLayoutMode.SidebarModern -> SidebarMediaTokens.run { FocusThemeTokens(FocusBg, FocusSurface, FocusText, FocusSecondary, FocusAccent) }
    NormalLayoutMode.PrismHorizon -> PrismHorizonTokens.run { FocusThemeTokens(FocusBg, FocusSurface, FocusText, FocusSecondary, FocusAccent) }
    NormalLayoutMode.PrismSidebar -> PrismSidebarTokens.run { FocusThemeTokens(FocusBg, FocusSurface, FocusText, FocusSecondary, FocusAccent) }
    NormalLayoutMode.RoyalObsidian -> RoyalObsidianTokens.run { FocusThemeTokens(FocusBg, FocusSurface, FocusText, FocusSecondary, FocusAccent) }
    NormalLayoutMode.OttomanSage -> OttomanSageTokens.run { FocusThemeTokens(FocusBg, FocusSurface, FocusText, FocusSecondary, FocusAccent) }
    NormalLayoutMode.AndalusianTerracotta -> AndalusianTokens.run { FocusThemeTokens(FocusBg, FocusSurface, FocusText, FocusSecondary, FocusAccent) }
    NormalLayoutMode.EmeraldPavilion -> EmeraldPavilionTokens.run { FocusThemeTokens(FocusBg, FocusSurface, FocusText, FocusSecondary, FocusAccent) }
}

/** The HH:mm of the clock, the prayer times and the focus screens. */
internal val CLOCK: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Formats the time in its own zone without conversion, so a 04:37 adhan shows as 04:37.
 */
private fun formatClock(time: ZonedDateTime): String = time.format(CLOCK)

/** mm:ss, or h:mm:ss from an hour on; never negative. */
internal fun formatRemaining(remaining: Duration): String {
    // Negative durations show as zero, and fractions of a second are dropped, so 59.9 seconds
    // shows as 00:59.
    val total = remaining.seconds.coerceAtLeast(0)
    val (h, m, s) = Triple(total / 3600, total % 3600 / 60, total % 60)
    // Hours are unpadded and appear only from an hour on, so 3,725 seconds gives 1:02:05 while 125
    // seconds gives 02:05.
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}

// "Hayya 'ala as-salah", as FocusStateContent's preview writes it.
private const val HAYYA_ALA_SALAH =
    "\u062d\u064e\u064a\u064e\u0651 \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0635\u064e\u0651\u0644\u064e\u0627\u0629\u0650"
