/*
 * Builds a full-screen TV layout in Compose. The left column holds a masjid header bar, a media
 * slot supplied by the caller and an optional rotating event badge. A fixed-width right sidebar
 * shows a clock and the prayer list, and an optional scrolling info ticker runs along the bottom.
 * The root composable works out one scale factor from the available height and passes it to every
 * private helper, which multiply each dp and sp size by it, so the whole design is drawn in
 * 1080-dp-high units. Data only flows downward from the caller's strings and PrayerBarItem list,
 * and the only internal state is the badge index, which a coroutine advances.
 */
package com.zenbevex.masjiddisplay.designsystem.tv.theme

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.zenbevex.masjiddisplay.designsystem.theme.EmeraldPavilionTokens
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem
import kotlinx.coroutines.delay

/**
 * Split-screen TV display layout with a top-left masjid header bar,
 * a central media area, a right vertical prayer schedule sidebar and an
 * optional information ticker along the bottom.
 *
 * Optionally displays a banner for upcoming events below the media area
 * which slides up/down when changing.
 */
@Composable
fun EmeraldPavilionLayout(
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
    mediaContent: @Composable BoxScope.(contentScale: ContentScale) -> Unit
) {
    // Rotation state for the event badge headline
    var currentBadgeIndex by remember { mutableIntStateOf(0) }

    // Keyed on eventBadges, so a list that compares unequal cancels the running loop and starts a
    // new one. The index is not reset when that happens. The empty check returns early, so the
    // modulo below never divides by zero. With three badges the index goes 0→1→2→0 at 7, 14 and 21
    // seconds.
    LaunchedEffect(eventBadges) {
        if (eventBadges.isEmpty()) return@LaunchedEffect
        // The first wait comes before the loop, so the first badge stays on screen a full 7
        // seconds before the first change.
        delay(7_000L)
        while (true) {
            // The index wraps with the list size. With a single badge it stays at 0, and since
            // AnimatedContent's target string does not change, no slide plays. Two equal
            // consecutive strings also produce no visible transition.
            currentBadgeIndex = (currentBadgeIndex + 1) % eventBadges.size
            delay(7_000L)
        }
    }

    // BoxWithConstraints is used so maxHeight is known here and can drive the scale factor.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black) // Black backing fallback
    ) {
        // Dividing Dp by Dp gives a plain Float. A height of 1080dp gives 1.0 and 720dp gives
        // about 0.667. At 540dp the raw 0.5 is raised to 0.6, so below 648dp the content keeps its
        // 648-dp-high size. There is no upper bound, so 2160dp gives 2.0.
        val scale = (maxHeight / 1080.dp).coerceAtLeast(0.6f)

        // Root container filling the entire canvas
        Box(modifier = Modifier.fillMaxSize()) {
            // Black layout background
            Box(modifier = Modifier.fillMaxSize().background(Color.Black))

            // Main layout: Left Media (Header Bar, Media, Event Badge) & Right Sidebar (Fixed Width), Ticker below
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Row is weighted and the ticker is not, so the ticker is measured at its own
                // height first and the Row takes all the remaining height. With no ticker, the Row
                // fills the whole screen.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // LEFT PANEL: Header Bar on top, Media in under it
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 1. Unified Top-Left Header Bar
                        EmeraldTopLeftHeaderBar(
                            mosqueName = mosqueName,
                            location = location,
                            gregorianDate = gregorianDate,
                            hijriDate = hijriDate,
                            scale = scale,
                            modifier = Modifier
                        )

                        // 2. Media Carousel Area
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The caller's content gets BoxScope as receiver and ContentScale.Fit
                            // as a hint; applying that hint is up to the caller. Because it is
                            // emitted before the gradient Box, the darkening gradient is drawn on
                            // top of the media.
                            mediaContent(ContentScale.Fit)

                            // Subtle bottom shadow for content depth
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Brush.verticalGradient(
                                            colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.3f))
                                        )
                                    )
                            )
                        }

                        // 3. Event Badge Slide Transition (bottom-left, just above the Information Bar)
                        if (eventBadges.isNotEmpty()) {
                            // Only the top corners are rounded, so the badge reads as a tab
                            // sitting on the bottom edge of the left column. The clip also cuts
                            // off the sliding text while it is outside the tab during the
                            // transition.
                            Box(
                                modifier = Modifier
                                    .padding(start = (32 * scale).dp)
                                    .clip(
                                        RoundedCornerShape(
                                            topStart = 18.dp * scale,
                                            topEnd = 18.dp * scale,
                                            bottomEnd = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The modulo is repeated here because the index can exceed a newly
                                // shrunk list before the effect's next step. For example, index 4
                                // with a new three-item list shows item 1. The incoming text rises
                                // from one full height below, the outgoing text drops by one full
                                // height, and both take 500 ms.
                                AnimatedContent(
                                    targetState = eventBadges[currentBadgeIndex % eventBadges.size],
                                    transitionSpec = {
                                        slideInVertically(
                                            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
                                            initialOffsetY = { height -> height }
                                        ) togetherWith slideOutVertically(
                                            animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
                                            targetOffsetY = { height -> height }
                                        )
                                    },
                                    label = "EmeraldEventSlide"
                                ) { text ->
                                    Box(
                                        modifier = Modifier
                                            .background(EmeraldPavilionTokens.emeraldPrimary)
                                            .padding(horizontal = 24.dp * scale, vertical = 12.dp * scale)
                                    ) {
                                        // No maxLines is set, so a long badge wraps onto more
                                        // lines and makes the tab taller rather than truncating.
                                        Text(
                                            text = text,
                                            color = Color.White,
                                            fontSize = (26 * scale).sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // RIGHT PANEL: Vertical prayer sidebar (Fixed Width)
                    EmeraldVerticalPrayerSidebar(
                        currentTime = currentTime,
                        currentSeconds = currentSeconds,
                        prayers = prayers,
                        scale = scale,
                        modifier = Modifier.width(460.dp * scale)
                    )
                }

                // 4. Running Ticker Information Bar (Docked below everything, spanning full width from left edge to right edge)
                if (informationMessage.isNotBlank()) {
                    // isNotBlank hides the ticker for an empty or whitespace-only message, and
                    // then the Row above grows into that space.
                    EmeraldBottomBarTicker(
                        message = informationMessage,
                        scale = scale,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}

/**
 * Header bar sized to its content rather than the full width. Only its bottom-end corner is
 * rounded, so it fits into the top-left corner of the screen.
 */
@Composable
private fun EmeraldTopLeftHeaderBar(
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // One shape is shared by the shadow and the clip, so the shadow outline matches the clipped
    // surface.
    val headerShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 24.dp * scale,
        bottomStart = 0.dp
    )

    // The shadow comes before the clip in the chain, so the shadow belongs to the outer layer and
    // the clip only trims the surface content.
    Surface(
        modifier = modifier
            .shadow(elevation = 16.dp * scale, shape = headerShape)
            .clip(headerShape),
        color = EmeraldPavilionTokens.headerSurface
    ) {
        // Holds logo, name column, divider and date column, with 28dp*scale spacing between each.
        Row(
            modifier = Modifier.padding(horizontal = 36.dp * scale, vertical = 20.dp * scale),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(28.dp * scale)
        ) {
            // Mosque Logo Circle Gradient
            Box(
                modifier = Modifier
                    .size(72.dp * scale)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                EmeraldPavilionTokens.emeraldPrimary,
                                EmeraldPavilionTokens.emeraldDark
                            )
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative.
                Icon(
                    imageVector = Icons.Default.Mosque,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp * scale),
                    tint = Color.White
                )
            }

            // Vertical Masjid Split: Name up top, Location below
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The name has no maxLines, so a long name wraps and makes the bar taller, unlike
                // the location below.
                Text(
                    text = mosqueName,
                    color = EmeraldPavilionTokens.textPrimary,
                    fontSize = (40 * scale).sp,
                    fontWeight = FontWeight.Black
                )
                // A blank location drops both the spacer and the text, so the name stands alone
                // without a trailing gap.
                if (location.isNotBlank()) {
                    Spacer(modifier = Modifier.height(3.dp * scale))
                    // The location is capped at one line and ends in an ellipsis when it is too
                    // wide.
                    Text(
                        text = location,
                        color = EmeraldPavilionTokens.textSecondary,
                        fontSize = (24 * scale).sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Vertical divider line
            Box(
                modifier = Modifier
                    .width(1.5.dp * scale)
                    .height(64.dp * scale)
                    .background(EmeraldPavilionTokens.dividerLine)
            )

            // Vertical Dates Split: Hijri date up top, Gregorian date below
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Hijri date sits above the Gregorian one, and both are always emitted, unlike
                // the optional location.
                Text(
                    text = hijriDate,
                    color = EmeraldPavilionTokens.accentGold,
                    fontSize = (30 * scale).sp,
                    fontWeight = FontWeight.Bold
                )
                // Gives the same small 3dp*scale gap as the name and location pair.
                Spacer(modifier = Modifier.height(3.dp * scale))
                Text(
                    text = gregorianDate,
                    color = EmeraldPavilionTokens.textSecondary,
                    fontSize = (24 * scale).sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }

    }
}

/**
 * Sidebar whose width comes from the caller (460dp*scale) and which fills the Row's height. The
 * clock card stays at its natural height, and the prayer list takes whatever height is left.
 */
@Composable
private fun EmeraldVerticalPrayerSidebar(
    currentTime: String,
    currentSeconds: String,
    prayers: List<PrayerBarItem>,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // fillMaxHeight comes before shadow, so the shadow is drawn around the full-height sidebar.
    Surface(
        modifier = modifier
            .fillMaxHeight()
            .shadow(elevation = 24.dp * scale),
        color = EmeraldPavilionTokens.pillarSurface
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp * scale, vertical = 24.dp * scale),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Upper section: Real-time clock card
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(22.dp * scale)),
                color = Color.White,
                shadowElevation = 6.dp * scale
            ) {
                // Alignment.Bottom lines up the bottoms of the two text boxes, so the smaller
                // seconds text sits low beside the large time. It aligns boxes, not text
                // baselines.
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp * scale, vertical = 12.dp * scale),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = currentTime,
                        color = EmeraldPavilionTokens.textPrimary,
                        fontSize = (64 * scale).sp,
                        fontWeight = FontWeight.Black
                    )
                    // The seconds are a separate string from the caller and are placed directly
                    // after the time, with no separator added here.
                    Text(
                        text = currentSeconds,
                        color = EmeraldPavilionTokens.textSecondary,
                        fontSize = (28 * scale).sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // A fixed gap between the clock card and the prayer list. Its height does not depend
            // on the number of prayers.
            Spacer(modifier = Modifier.height(12.dp * scale))

            // Visual daily schedule list: Non-scrollable, divides space vertically
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp * scale),
                horizontalAlignment = Alignment.Start
            ) {
                // Each item gets weight(1f), so the prayers share the list height equally and
                // nothing scrolls. At scale 1 with six prayers and height H, each card is (H -
                // 5*10)/6 dp tall. More prayers make every card shorter, and an empty list leaves
                // an empty column.
                prayers.forEach { prayer ->
                    EmeraldPrayerSidebarItem(
                        prayer = prayer,
                        scale = scale,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Draws one prayer row in one of two styles chosen by isHighlighted. The highlighted style adds a
 * gradient fill, a gold-to-dark border and an optional countdown line, while the regular style
 * ignores countdown entirely.
 */
@Composable
private fun EmeraldPrayerSidebarItem(
    prayer: PrayerBarItem,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // Only this branch reads prayer.countdown, so a countdown on a non-highlighted item is never
    // shown.
    if (prayer.isHighlighted) {
        // Highlighted bordered card: Horizontal gradient background (Primary to Dark), vertical layout:
        // - Large WHITE Bold Text Prayer Name
        // - SMALL white countdown right below the prayer name
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .shadow(
                    elevation = 12.dp * scale,
                    shape = RoundedCornerShape(18.dp * scale)
                )
                .clip(RoundedCornerShape(18.dp * scale))
                .border(
                    width = 2.dp * scale,
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            EmeraldPavilionTokens.accentGold,
                            EmeraldPavilionTokens.emeraldDark
                        )
                    ),
                    shape = RoundedCornerShape(18.dp * scale)
                ),
            color = Color.Transparent
        ) {
            // The Surface color is transparent so this gradient shows through. background comes
            // before padding, so the gradient also covers the padded edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                EmeraldPavilionTokens.emeraldPrimary,
                                EmeraldPavilionTokens.emeraldDark
                            )
                        )
                    )
                    .padding(horizontal = 20.dp * scale, vertical = 10.dp * scale),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Vertical split inside: Prayer name on top, countdown underneath
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Kotlin's uppercase() is locale-invariant, so names convert the same way
                        // on every device locale.
                        Text(
                            text = prayer.name.uppercase(),
                            color = Color.White,
                            fontSize = (50 * scale).sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 1.sp
                        )
                        // A null countdown leaves the name as the only line in the column.
                        // Arrangement.Center then keeps it vertically centred.
                        if (prayer.countdown != null) {
                            // The countdown string is shown as given, in small near-opaque white
                            // under the name.
                            Text(
                                text = prayer.countdown,
                                color = Color.White.copy(alpha = 0.95f),
                                fontSize = (18 * scale).sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }

                    // Right aligned: Prayer Time in large font
                    Text(
                        text = prayer.time,
                        color = Color.White,
                        fontSize = (54 * scale).sp,
                        fontWeight = FontWeight.Black
                    )
                }

            }
        }
    } else {
        // Regular card item: White surface with light shadow
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp * scale)),
            color = Color.White,
            shadowElevation = 2.dp * scale
        ) {
            // Name on the left and time on the right, pushed apart by SpaceBetween. The time stays
            // larger and darker than the name.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp * scale, vertical = 10.dp * scale),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left aligned: Prayer name
                Text(
                    text = prayer.name.uppercase(),
                    color = EmeraldPavilionTokens.textSecondary,
                    fontSize = (48 * scale).sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp
                )

                // Right aligned: Prayer Time in large font
                Text(
                    text = prayer.time,
                    color = EmeraldPavilionTokens.textPrimary,
                    fontSize = (54 * scale).sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }

        }
    }
}

/**
 * Ticker bar with a fixed height of 72dp*scale and a thin border around the whole rectangle. A
 * fixed label badge sits at the start, and the remaining width scrolls the message.
 */
@Composable
private fun EmeraldBottomBarTicker(
    message: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp * scale)
            .border(
                width = 1.dp * scale,
                color = EmeraldPavilionTokens.bottomBarBorder
            ),
        color = EmeraldPavilionTokens.bottomBarSurface
    ) {
        // Padding here is horizontal only, and the fixed bar height together with CenterVertically
        // centres the label and the message.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp * scale),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Header label badge
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp * scale))
                    .background(EmeraldPavilionTokens.emeraldPrimary)
                    .padding(horizontal = 14.dp * scale, vertical = 6.dp * scale)
            ) {
                // The label text is fixed and does not depend on the message.
                Text(
                    text = "INFO MASJID",
                    color = Color.White,
                    fontSize = (16 * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp
                )
            }

            // After this gap, the message Text gets weight(1f) so it fills the rest of the row.
            // basicMarquee scrolls it only when it is wider than that slot, and Int.MAX_VALUE
            // iterations keep it scrolling for as long as it stays on screen. maxLines = 1 keeps
            // it on a single line so it can scroll.
            Spacer(modifier = Modifier.width(20.dp * scale))

            // Marquee ticker message text
            Text(
                text = message,
                modifier = Modifier
                    .weight(1f)
                    .basicMarquee(iterations = Int.MAX_VALUE),
                color = EmeraldPavilionTokens.textTicker,
                fontSize = (36 * scale).sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }

    }
}

/**
 * The 1920x1080 preview size makes scale exactly 1.0, so every size here appears at its design
 * value.
 */
@Preview(name = "Emerald Pavilion TV Layout", showBackground = true, widthDp = 1920, heightDp = 1080)
@Composable
private fun EmeraldPavilionLayoutPreview() {
    // The sample data includes one highlighted prayer with a countdown, so the highlighted branch
    // is shown. It has a single badge, so nothing rotates, and a non-blank message, so the ticker
    // appears. The media slot is a plain coloured box.
    EmeraldPavilionLayout(
        currentTime = "07:48",
        currentSeconds = "24",
        mosqueName = "Surau Contoh",
        location = "Jl. Contoh No. 1, Kota Contoh",
        gregorianDate = "Kamis, 31 Agustus 2023",
        hijriDate = "14 Shafar 1445 H",
        prayers = listOf(
            PrayerBarItem("SUBUH", "04:32"),
            PrayerBarItem("SYURUQ", "05:47"),
            PrayerBarItem("DZUHUR", "11:46", isHighlighted = true, countdown = "dalam 01:18:22"),
            PrayerBarItem("ASHAR", "15:07"),
            PrayerBarItem("MAGHRIB", "17:42"),
            PrayerBarItem("ISYA", "18:54")
        ),
        informationMessage = "Kajian Rutin Setiap Ahad Pagi Pukul 06.00 WIB bersama Penceramah Tamu",
        eventBadges = listOf("Ramadan 1448 H kurang 120 hari lagi"),
        mediaContent = {
            Box(modifier = Modifier.fillMaxSize().background(Color(0xFFDCFCE7)))
        }
    )
}
