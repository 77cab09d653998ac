/*
 * Renders a full-screen TV layout: a fixed-width prayer sidebar on the left, a header, media area
 * and rotating event badge on the right, and an optional scrolling ticker along the bottom.
 * PrismSidebarLayout computes one scale factor from the available height and passes it to every
 * private helper, which multiply all of their dp and sp sizes by it, so the whole screen grows and
 * shrinks together. The only state is the index of the visible event badge, which a coroutine
 * advances on a timer and the badge animation reads. Colors come from PrismSidebarTokens, apart
 * from a few literal values.
 */
package com.zenbevex.masjiddisplay.designsystem.tv.theme

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mosque
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbevex.masjiddisplay.designsystem.theme.PrismSidebarTokens
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem
import kotlinx.coroutines.delay

@Composable
fun PrismSidebarLayout(
    currentTime: String,
    currentSeconds: String,
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    prayers: List<PrayerBarItem>,
    informationMessage: String = "",
    eventBadges: List<String> = emptyList(),
    modifier: Modifier = Modifier,
    mediaContent: @Composable BoxScope.(ContentScale) -> Unit
) {
    // Index of the event badge being shown. It is remembered without a key, so it survives
    // recomposition and is not reset when the badge list changes; the modulo at the read site
    // keeps it in range instead.
    val activeEventIndex = remember { mutableIntStateOf(0) }

    // Keyed on the list, so a new list cancels the running loop and starts a fresh one. An empty
    // list ends the effect at once and the index is left untouched.
    LaunchedEffect(eventBadges) {
        if (eventBadges.isEmpty()) return@LaunchedEffect
        // Advances the badge every 7 seconds and wraps at the end of the list. For three badges
        // the index runs 0, 1, 2, 0 and so on. With a single badge, (0 + 1) % 1 stays 0, so the
        // text never changes and no slide plays.
        while (true) {
            delay(7000L)
            activeEventIndex.value = (activeEventIndex.value + 1) % eventBadges.size
        }
    }

    // The black background here and the inner black box both keep the frame opaque wherever the
    // media leaves gaps.
    BoxWithConstraints(modifier = modifier.fillMaxSize().background(Color.Black)) {
        // Dividing two Dp values gives a plain Float ratio against a 1080dp design height. A 720dp
        // screen gives about 0.667, and a 2160dp screen gives 2.0.
        val baseScale = maxHeight / 1080.dp
        // Only a lower bound is applied. A 540dp screen would give 0.5 but is raised to 0.6, so
        // text stays readable and may overflow instead. There is no upper bound.
        val scale = baseScale.coerceAtLeast(0.6f)

        // Children of a Box are stacked in order, so the black box is drawn first and the content
        // column sits on top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            // Background Surface to enforce opaque frame
            Box(modifier = Modifier.fillMaxSize().background(Color.Black))

            // The column stacks the main row above the optional ticker. The row takes weight 1f,
            // so it fills whatever height the ticker leaves free, and all of the height when there
            // is no ticker.
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The sidebar has a fixed scaled width, for example 460 × 0.667 ≈ 307dp at 720dp
                // height. The right column takes the rest of the width by weight.
                Row(
                    modifier = Modifier.weight(1f).fillMaxWidth()
                ) {
                    // Vertical Prayer Sidebar
                    PrismVerticalPrayerSidebar(
                        currentTime = currentTime,
                        currentSeconds = currentSeconds,
                        prayers = prayers,
                        scale = scale,
                        modifier = Modifier.width(460.dp * scale)
                    )

                    // Right Content Column
                    Column(
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.End
                    ) {
                        // Top Right Header
                        PrismTopRightHeaderBar(
                            mosqueName = mosqueName,
                            location = location,
                            gregorianDate = gregorianDate,
                            hijriDate = hijriDate,
                            scale = scale
                        )

                        // Center media area
                        Box(
                            modifier = Modifier.fillMaxWidth().weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The caller draws the media inside this BoxScope and is always handed
                            // ContentScale.Fit. The gradient box declared after it is therefore
                            // drawn over the media, shading from clear at the top to 25% black at
                            // the bottom.
                            mediaContent.invoke(this, ContentScale.Fit)

                            // Gradient overlay over the media
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Brush.verticalGradient(
                                            colors = listOf(
                                                Color.Transparent,
                                                Color.Black.copy(alpha = 0.25f)
                                            )
                                        )
                                    )
                            )
                        }

                        // Event badges at the bottom of the right area
                        if (eventBadges.isNotEmpty()) {
                            // The end padding comes before the clip, so the clip acts on the inset
                            // area. The clip rounds only the two top corners and also cuts off the
                            // badge content while it slides in and out of this box.
                            Box(
                                modifier = Modifier
                                    .padding(end = 32.dp * scale)
                                    .clip(RoundedCornerShape(18.dp * scale, 18.dp * scale, 0.dp, 0.dp)),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The modulo guards against a stale index after the list shrinks:
                                // an index of 4 with a new list of 3 badges shows item 1. The
                                // transition starts only when the selected string changes, so
                                // equal neighbouring strings do not slide.
                                AnimatedContent(
                                    targetState = eventBadges[activeEventIndex.value % eventBadges.size],
                                    transitionSpec = {
                                        slideInVertically(
                                            animationSpec = tween(
                                                500,
                                                easing = FastOutSlowInEasing
                                            )
                                        ) { it } togetherWith
                                        slideOutVertically(
                                            animationSpec = tween(
                                                500,
                                                easing = FastOutSlowInEasing
                                            )
                                        ) { it }
                                    },
                                    label = "PrismSidebarEventSlide"
                                ) { badge ->
                                    Box(
                                        modifier = Modifier
                                            .background(PrismSidebarTokens.activeSunsetMid)
                                            .padding(horizontal = 24.dp * scale, vertical = 12.dp * scale)
                                    ) {
                                        // The badge text has no line limit, so a long label wraps
                                        // inside the badge rather than being cut off.
                                        Text(
                                            text = badge,
                                            color = Color.White,
                                            fontSize = 28.sp * scale,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Bottom information ticker
                if (informationMessage.isNotBlank()) {
                    // Shown only for messages that are not blank. A blank message removes the bar,
                    // and the main row then takes the full height.
                    PrismSidebarBottomBarTicker(informationMessage, scale)
                }
            }
        }
    }
}

/**
 * Header card pinned to the top-right corner of the content column. From left to right it shows
 * the two dates, a thin divider, the mosque name with an optional location, and a round icon.
 */
@Composable
private fun PrismTopRightHeaderBar(
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // RoundedCornerShape takes corners in the order top-start, top-end, bottom-end, bottom-start,
    // so only the bottom-start corner (the lower-left corner in a left-to-right layout) is
    // rounded. This fits a card that sits flush against the top and end edges.
    val containerShape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 24.dp * scale)

    // The shadow comes before the clip, so it is drawn outside the clipped shape and stays
    // visible. The border uses the same shape, so it follows the single rounded corner.
    Surface(
        modifier = modifier
            .shadow(12.dp * scale, containerShape)
            .clip(containerShape)
            .border(1.dp * scale, PrismSidebarTokens.headerBorder, containerShape),
        color = PrismSidebarTokens.headerSurface
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 36.dp * scale, vertical = 18.dp * scale),
            horizontalArrangement = Arrangement.spacedBy(24.dp * scale),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Dates Column
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The Hijri date is drawn above the Gregorian one, larger and in the accent color.
                // Both are end-aligned toward the divider.
                Text(
                    text = hijriDate,
                    color = PrismSidebarTokens.activeSunsetMid,
                    fontSize = 30.sp * scale,
                    fontWeight = FontWeight.Bold
                )
                Spacer(
                    modifier = Modifier.height(2.dp * scale)
                )
                Text(
                    text = gregorianDate,
                    color = PrismSidebarTokens.textNeutralSecondary,
                    fontSize = 24.sp * scale,
                    fontWeight = FontWeight.Medium
                )
            }

            // Divider
            Box(
                modifier = Modifier
                .width(1.5.dp * scale)
                .height(64.dp * scale)
                .background(Color(0xFFE2E8F0))
            )

            // Mosque Name Column
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The mosque name has no line limit, so a long name can wrap and make the header
                // taller.
                Text(
                    text = mosqueName,
                    color = PrismSidebarTokens.textNeutralPrimary,
                    fontSize = 40.sp * scale,
                    fontWeight = FontWeight.Black
                )
                // The spacer and location line are added only when the location is not blank, so
                // an empty location leaves no gap under the name. The location is limited to one
                // line and is ellipsized if too long.
                if (location.isNotBlank()) {
                    Spacer(
                        modifier = Modifier.height(2.dp * scale)
                    )
                    Text(
                        text = location,
                        color = PrismSidebarTokens.textNeutralSecondary,
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Mosque icon bubble
            Box(
                modifier = Modifier
                    .size(72.dp * scale)
                    .background(PrismSidebarTokens.textNeutralPrimary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.Default.Mosque,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp * scale),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Left column: a clock card at the top and a list of prayer rows that share the remaining height.
 * The scale is passed down to each row.
 */
@Composable
private fun PrismVerticalPrayerSidebar(
    currentTime: String,
    currentSeconds: String,
    prayers: List<PrayerBarItem>,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // The width comes from the caller's modifier, and fillMaxHeight makes the panel span the full
    // height of the main row.
    Surface(
        modifier = modifier
            .fillMaxHeight()
            .border(1.dp * scale, PrismSidebarTokens.sidebarBorder)
            .shadow(24.dp * scale),
        color = PrismSidebarTokens.sidebarSurface
    ) {
        // The prayer list below takes weight 1f, so it absorbs the free height and SpaceBetween
        // leaves no extra gap. The layout reads as the clock, a 12dp scaled spacer, then the list.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp * scale, vertical = 24.dp * scale),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Clock Box
            val cornerRadius = 22.dp * scale
            // The clip and the border share one rounded shape so that their corners line up. The
            // shadow comes from the Surface's own elevation, not from a shadow modifier.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(cornerRadius))
                    .border(1.dp * scale, Color(0xFFE2E8F0), RoundedCornerShape(cornerRadius)),
                color = Color.White,
                shadowElevation = 6.dp * scale
            ) {
                // Bottom alignment lines up the bottom edges of the large time and the smaller
                // seconds, rather than their text baselines. The pair is centered horizontally.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp * scale, vertical = 16.dp * scale),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = currentTime,
                        color = PrismSidebarTokens.textNeutralPrimary,
                        fontSize = 72.sp * scale,
                        fontWeight = FontWeight.Black
                    )
                    Text(
                        text = currentSeconds,
                        color = PrismSidebarTokens.activeSunsetMid,
                        fontSize = 32.sp * scale,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp * scale))

            // Prayer Rows List
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp * scale),
                horizontalAlignment = Alignment.Start
            ) {
                // Each row gets weight 1f, so all rows split the list height equally after the
                // 10dp scaled gaps. For example, 700dp at scale 1 with six prayers gives (700 −
                // 50) / 6 ≈ 108dp per row. An empty list shows nothing, and many entries make
                // every row shorter.
                prayers.forEachIndexed { index, prayer ->
                    PrismPrayerSidebarRowItem(
                        prayer = prayer,
                        index = index,
                        scale = scale,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Draws one prayer row in one of two styles. A highlighted item gets a gradient pill with an
 * optional countdown. Any other item gets tinted colors chosen from its position in the list, not
 * from its name.
 */
@Composable
private fun PrismPrayerSidebarRowItem(
    prayer: PrayerBarItem,
    index: Int,
    scale: Float,
    modifier: Modifier = Modifier
) {
    if (prayer.isHighlighted) {
        val activeCorner = 18.dp * scale
        // The Surface is transparent so the gradient box inside it shows through. The shadow comes
        // before the clip so it falls outside the rounded shape.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .shadow(12.dp * scale, RoundedCornerShape(activeCorner))
                .clip(RoundedCornerShape(activeCorner)),
            color = Color.Transparent
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                PrismSidebarTokens.activeSunsetStart,
                                PrismSidebarTokens.activeSunsetMid,
                                PrismSidebarTokens.activeSunsetEnd
                            )
                        )
                    )
                    .padding(horizontal = 20.dp * scale, vertical = 10.dp * scale)
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // uppercase() in Kotlin ignores the device locale, so names convert the
                        // same way on every device. The letter spacing is a fixed 1sp and does not
                        // follow the scale.
                        Text(
                            text = prayer.name.uppercase(),
                            color = Color.White,
                            fontSize = 50.sp * scale,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 1.sp
                        )
                        // The countdown line appears only when the value is non-null. Without it,
                        // the name is the only line in the left column.
                        if (prayer.countdown != null) {
                            Text(
                                text = prayer.countdown,
                                color = Color.White.copy(alpha = 0.95f),
                                fontSize = 18.sp * scale,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }

                    // SpaceBetween pushes the time to the far end of the row, opposite the name.
                    Text(
                        text = prayer.time,
                        color = Color.White,
                        fontSize = 60.sp * scale,
                        fontWeight = FontWeight.Black
                    )
                }
            }
        }
    } else {
        // Figure theme color for this row item based on index
        val theme = when (index % 6) {
            // Background, border and label colors form a triple picked from index % 6, so a
            // seventh row (index 6) repeats the colors of index 0. The colors follow list
            // position, so a list that starts with a different prayer gets shifted colors.
            0 -> Triple(
                PrismSidebarTokens.rowSubuhBg,
                PrismSidebarTokens.rowSubuhBorder,
                PrismSidebarTokens.rowSubuhLabel
            )
            1 -> Triple(
                PrismSidebarTokens.rowSyuruqBg,
                PrismSidebarTokens.rowSyuruqBorder,
                PrismSidebarTokens.rowSyuruqLabel
            )
            // Position 2 uses literal color values instead of tokens. Index 8 also lands here,
            // because 8 % 6 = 2.
            2 -> Triple(Color(0xFFFEF3C7), Color(0xFFFCD34D), Color(0xFFB45309))
            3 -> Triple(
                PrismSidebarTokens.rowAsharBg,
                PrismSidebarTokens.rowAsharBorder,
                PrismSidebarTokens.rowAsharLabel
            )
            4 -> Triple(
                PrismSidebarTokens.rowMaghribBg,
                PrismSidebarTokens.rowMaghribBorder,
                PrismSidebarTokens.rowMaghribLabel
            )
            else -> Triple(
                PrismSidebarTokens.rowIsyaBg,
                PrismSidebarTokens.rowIsyaBorder,
                PrismSidebarTokens.rowIsyaLabel
            )
        }
        
        // Time color for this row item based on index
        val timeThemeColor = when (index % 6) {
            // The time color follows the same index % 6 mapping as the triple above, so the label
            // and the time of a row always come from the same set.
            0 -> PrismSidebarTokens.rowSubuhTime
            1 -> PrismSidebarTokens.rowSyuruqTime
            2 -> Color(0xFF451A03)
            3 -> PrismSidebarTokens.rowAsharTime
            4 -> PrismSidebarTokens.rowMaghribTime
            else -> PrismSidebarTokens.rowIsyaTime
        }

        val activeCorner = 16.dp * scale
        // The border uses the triple's second color and the same rounded shape as the clip. The
        // triple's first color fills the Surface.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(activeCorner))
                .border(1.5.dp * scale, theme.second, RoundedCornerShape(activeCorner)),
            color = theme.first,
            shadowElevation = 2.dp * scale
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp * scale, vertical = 10.dp * scale),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name and time are placed at opposite ends of the row. Their letter spacing
                // is fixed at 0.5sp and does not follow the scale.
                Text(
                    text = prayer.name.uppercase(),
                    color = theme.third,
                    fontSize = 48.sp * scale,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp
                )
                Text(
                    text = prayer.time,
                    color = timeThemeColor,
                    fontSize = 54.sp * scale,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }
    }
}

/**
 * Fixed-height bottom bar: a label flag at the start, followed by the message scrolling in a
 * marquee.
 */
@Composable
private fun PrismSidebarBottomBarTicker(message: String, scale: Float, modifier: Modifier = Modifier) {
    // The height is 72dp times the scale, for example 48dp at a 720dp screen height. The border
    // has no shape, so it follows the rectangle of the bar.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp * scale)
            .border(1.dp * scale, PrismSidebarTokens.bottomBarBorder),
        color = PrismSidebarTokens.bottomBarSurface
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp * scale),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Brand "INFO MASJID" flag
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp * scale))
                    .background(PrismSidebarTokens.activeSunsetMid)
                    .padding(horizontal = 14.dp * scale, vertical = 6.dp * scale),
                contentAlignment = Alignment.TopStart
            ) {
                // The label text is fixed and is not passed in by the caller.
                Text(
                    text = "INFO MASJID",
                    color = Color.White,
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp
                )
            }

            // After the flag and this spacer take their width, the weight(1f) on the marquee text
            // gives it all the remaining width. basicMarquee scrolls only when the single line is
            // wider than that space.
            Spacer(modifier = Modifier.width(20.dp * scale))

            // Marquee
            Text(
                text = message,
                modifier = Modifier.weight(1f).basicMarquee(iterations = Int.MAX_VALUE),
                color = PrismSidebarTokens.textTicker,
                fontSize = 36.sp * scale,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }
}

/**
 * The 1920 × 1080 preview size gives a scale of exactly 1.0, so every size appears at its unscaled
 * design value.
 */
@Preview(
    name = "PrismSidebarLayout",
    widthDp = 1920,
    heightDp = 1080,
    showBackground = true
)
@Composable
private fun PrismSidebarLayoutPreview() {
    // The third entry is the highlighted one and carries a countdown, so both row styles are
    // shown. The single event badge never rotates, and the media lambda ignores the ContentScale
    // it receives.
    PrismSidebarLayout(
        currentTime = "07:48",
        currentSeconds = "24",
        mosqueName = "Al Hidayah Mosque",
        location = "Example Street 1, Sample City",
        gregorianDate = "Kamis, 31 Agustus 2023",
        hijriDate = "14 Shafar 1445 H",
        informationMessage = "Kajian Rutin Setiap Ahad Pagi Pukul 06.00 WIB bersama Ustadz Fulan",
        eventBadges = listOf("Ramadan 1448 H kurang 120 hari lagi"),
        prayers = listOf(
            PrayerBarItem("SUBUH", "04:32"),
            PrayerBarItem("SYURUQ", "05:47"),
            PrayerBarItem("DZUHUR", "11:46", true, "dalam 01:18:22"),
            PrayerBarItem("ASHAR", "15:07"),
            PrayerBarItem("MAGHRIB", "17:42"),
            PrayerBarItem("ISYA", "18:54")
        ),
        mediaContent = { _ ->
            // Placeholder media for the preview
            Box(
                modifier = Modifier.fillMaxSize().background(Color.DarkGray)
            )
        }
    )
}
