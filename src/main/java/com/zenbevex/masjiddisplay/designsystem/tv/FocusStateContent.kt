/*
 * Renders a full-screen TV status panel: an optional background image under a black veil, and a
 * centered rounded card holding a top chip, a middle stack of label, large value and context line,
 * and a bottom message. Every dimension and font size comes from one scale factor read from the
 * panel height, so the layout keeps its proportions on any screen. Colors come from a
 * FocusThemeTokens set, with DefaultFocusTheme when the caller passes none. Text with Arabic-block
 * characters is detected by hasArabic and switched to a larger, bolder style. Two private previews
 * pass sample values through the composable.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors

/** Default Focus State palette, taken from the app's TV focus colors. */
val DefaultFocusTheme = FocusThemeTokens(
    background = MasjidDisplayColors.TvFocusBg,
    surface = MasjidDisplayColors.TvFocusSurface,
    text = MasjidDisplayColors.TvFocusText,
    secondary = MasjidDisplayColors.TvFocusSecondary,
    accent = MasjidDisplayColors.TvFocusAccent,
)

/**
 * Token-driven Focus State content — a centered elevated card, adaptive from one
 * design size (1080 design px high). Every size/space is authored once in design
 * px then multiplied by [scale] = maxHeight/1080dp (never below 0.6), and the card
 * fills 88% of the panel width/height.
 *
 * The three texts (primaryLabel/heroValue/contextTime) are packed into the center
 * region; the optional secondaryMessage is anchored low under it. Arabic text gets
 * a bigger, bolder style with a taller line height.
 */
@Composable
fun FocusStateContent(
    primaryLabel: String,
    modifier: Modifier = Modifier,
    stateLabel: String? = null,
    heroValue: String? = null,
    contextTime: String? = null,
    secondaryMessage: String? = null,
    tokens: FocusThemeTokens = DefaultFocusTheme,
    /** Optional full-bleed artwork behind the card. */
    backgroundImage: (@Composable BoxScope.() -> Unit)? = null,
    /** Black veil over [backgroundImage] so the card + text stay crisp. */
    backgroundDim: Float = 0f,
) {
    // BoxWithConstraints exposes maxHeight, which the scale below needs. Worked values: a
    // 2160dp-high panel gives 2.0, so the hero text is 260sp. A 540dp-high panel gives 0.5, which
    // is raised to 0.6, so the corner radius is 19.2dp.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(tokens.background),
    ) {
        // Resolution factor: 1.0 at a 1080dp-high panel, grows with the panel height.
        val scale = (maxHeight / 1080.dp).coerceAtLeast(0.6f)

        // Optional full-bleed artwork + veil, behind the card.
        if (backgroundImage != null) {
            // Drawn before the card Box, so the artwork and veil paint underneath the card.
            Box(Modifier.fillMaxSize()) {
                backgroundImage()
                // The veil is skipped at the default dim of 0, so no extra layer is composed.
                // Alpha 0.5 darkens the artwork by half.
                if (backgroundDim > 0f) Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = backgroundDim)))
            }
        }

        // Centers the card. Because the card takes 88% of each side, this leaves a 6% margin on
        // every edge.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val corner = 32.dp * scale
            // The same RoundedCornerShape goes to both the shadow and the Surface, so the shadow
            // outline follows the card's corners. With no border token, the border uses the accent
            // color at 35% alpha.
            Surface(
                modifier = Modifier
                    .fillMaxSize(fraction = 0.88f)
                    .shadow(elevation = 20.dp * scale, shape = RoundedCornerShape(corner)),
                shape = RoundedCornerShape(corner),
                color = tokens.surface,
                border = BorderStroke(1.5.dp * scale, tokens.border ?: tokens.accent.copy(alpha = 0.35f)),
            ) {
                // SpaceBetween sends the first child to the top, the center stack to the middle
                // and the last child to the bottom. The 1dp spacers stand in for a missing chip or
                // message so there are always three children. Without them the center stack would
                // slide to an edge.
                Column(
                    modifier = Modifier.fillMaxSize().padding(48.dp * scale),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // State chip pinned top
                    if (stateLabel != null) {
                        // The chip background and outline are tints of the accent at 12% and 40%
                        // alpha, while its text uses the full accent color.
                        Surface(
                            shape = RoundedCornerShape(28.dp * scale),
                            color = tokens.accent.copy(alpha = 0.12f),
                            border = BorderStroke(1.5.dp * scale, tokens.accent.copy(alpha = 0.4f)),
                        ) {
                            // letterSpacing stays a fixed 2sp while the font size scales, so the
                            // relative tracking shrinks as the panel grows.
                            Text(
                                text = stateLabel,
                                modifier = Modifier.padding(horizontal = 32.dp * scale, vertical = 14.dp * scale),
                                color = tokens.accent,
                                fontSize = 30.sp * scale,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 2.sp,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    } else Spacer(Modifier.height(1.dp * scale))

                    // Center stack: label / hero / context
                    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                        // Can wrap to two lines, so a long label may take up more of the center
                        // stack.
                        Text(
                            primaryLabel,
                            color = tokens.secondary,
                            fontSize = 60.sp * scale,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // When heroValue is null its spacer is dropped too, so contextTime sits
                        // directly under the label.
                        if (heroValue != null) {
                            Spacer(Modifier.height(10.dp * scale))
                            // The "tnum" font feature asks for tabular figures of equal width, so
                            // a changing time string keeps a steady width.
                            Text(
                                heroValue,
                                color = tokens.text,
                                fontSize = 130.sp * scale,
                                fontWeight = FontWeight.ExtraBold,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = TextStyle(fontFeatureSettings = "tnum"),
                            )
                        }
                        if (contextTime != null) {
                            Spacer(Modifier.height(10.dp * scale))
                            // hasArabic returns false for null or empty text, and true when any
                            // character's code is in 0x0600..0x06FF.
                            val isArabic = hasArabic(contextTime)
                            // At scale 1, Arabic text is 68sp with an 86sp line height and may
                            // take two lines. Latin text is 34sp on a single line.
                            Text(
                                contextTime,
                                color = tokens.accent,
                                fontSize = (if (isArabic) 68f else 34f).sp * scale,
                                fontWeight = if (isArabic) FontWeight.Bold else FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                maxLines = if (isArabic) 2 else 1,
                                overflow = TextOverflow.Ellipsis,
                                style = if (isArabic) TextStyle(lineHeight = 86.sp * scale) else TextStyle(),
                            )
                        }
                    }

                    // Secondary message anchored low
                    if (secondaryMessage != null) {
                        // Same Arabic check as contextTime. The Latin size here is 38sp rather
                        // than 34sp, and either script may wrap to two lines.
                        val isArabic = hasArabic(secondaryMessage)
                        // Uses the secondary color, not the accent, so this bottom message reads
                        // as subdued next to the context line.
                        Text(
                            secondaryMessage,
                            color = tokens.secondary,
                            fontSize = (if (isArabic) 68f else 38f).sp * scale,
                            fontWeight = if (isArabic) FontWeight.Bold else FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = if (isArabic) TextStyle(lineHeight = 86.sp * scale) else TextStyle(),
                        )
                    } else Spacer(Modifier.height(1.dp * scale))
                }
            }
        }
    }
}

/** True when [text] contains Arabic-block characters — caller picks a bigger, bolder style. */
private fun hasArabic(text: String?): Boolean =
    !text.isNullOrEmpty() && text.any { it.code in 0x0600..0x06FF }

/**
 * Sample with all optional texts set and the default tokens, so every slot and the Latin text path
 * are filled.
 */
@Composable
private fun ApproachingFocusPreview() {
    // No background image is passed, so the veil branch does not run.
    FocusStateContent(
        primaryLabel = "DZUHUR",
        stateLabel = "MENUJU ADZAN",
        heroValue = "06:42",
        contextTime = "Adzan · 12:03",
        secondaryMessage = "Segera persiapkan diri menuju masjid",
        tokens = DefaultFocusTheme,
    )
}

/**
 * Sample with custom tokens and a contextTime made of 0x06xx characters, so it takes the Arabic
 * style path.
 */
@Composable
private fun DarkRoyalFocusPreview() {
    // These tokens set no border, so the card border falls back to the amber accent at 35% alpha.
    FocusStateContent(
        primaryLabel = "DZUHUR",
        stateLabel = "WAKTU ADZAN",
        heroValue = "12:03",
        contextTime = "\u062d\u064e\u064a\u064e\u0651 \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0635\u064e\u0651\u0644\u064e\u0627\u0629\u0650",
        secondaryMessage = "Saat adzan berkumandang, dengarkan dan jawablah",
        tokens = FocusThemeTokens(
            background = Color(0xFF0B0F19), surface = Color(0xFF111827),
            text = Color(0xFFFFFFFF), secondary = Color(0xFFCBD5E1), accent = Color(0xFFF59E0B),
        ),
    )
}
