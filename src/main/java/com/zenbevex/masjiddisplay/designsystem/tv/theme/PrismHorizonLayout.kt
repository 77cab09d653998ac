/*
 * Draws a full-screen TV display with four layers. Caller-supplied media fills the background
 * under a gradient, a header bar sits at the top, and the bottom holds a rotating event badge, a
 * dock of prayer cards and an optional scrolling information ticker. PrismHorizonLayout reads the
 * available height once and turns it into a scale factor. Every private piece gets that factor, so
 * all sizes grow and shrink together. The only state is a badge index that a coroutine advances
 * every seven seconds, and AnimatedContent turns each change into a slide. PrismPrayerCard draws a
 * gradient card for the highlighted prayer and a pastel card for the others, with the palette
 * chosen by list position.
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
import com.zenbevex.masjiddisplay.designsystem.theme.PrismHorizonTokens
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem
import kotlinx.coroutines.delay

/**
 * Root composable of the layout. mediaContent runs inside a full-size Box and is handed
 * ContentScale.Crop, so it is expected to cover the whole screen while the other layers draw over
 * it. The order of prayers matters, because each card's palette comes from its position in the
 * list.
 */
@Composable
fun PrismHorizonLayout(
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
    // The index lives across recompositions and is not keyed on eventBadges. When the list
    // shrinks, the old index can exceed the new size, so the read in AnimatedContent applies the
    // modulo again to stay in range.
    var currentBadgeIndex by remember { mutableIntStateOf(0) }
    // Keyed on eventBadges: a list that is not equal to the previous one cancels this loop and
    // starts a new one, so the next switch again waits a full seven seconds. The loop is also
    // cancelled when the layout leaves composition.
    LaunchedEffect(eventBadges) {
        // With no badges there is nothing to rotate. Returning here also keeps the modulo below
        // from dividing by zero.
        if (eventBadges.isEmpty()) return@LaunchedEffect
        // The current badge stays on screen for 7000 ms before the first switch.
        delay(7000)
        while (true) {
            // Wraps around the list: with three badges, index 2 becomes (2 + 1) % 3 = 0. With a
            // single badge the index stays 0, so AnimatedContent keeps the same target and never
            // animates.
            currentBadgeIndex = (currentBadgeIndex + 1) % eventBadges.size
            delay(7000)
        }
    }

    // BoxWithConstraints exposes maxHeight in dp, which the scale is taken from. Dividing two Dp
    // values gives a plain Float ratio. A 2160 dp height gives 2.0, and a 540 dp height gives 0.5,
    // which is raised to the 0.60 floor.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Scaling dimension ratio for non-1080p (e.g., 4K) screens
        val scale = (maxHeight / 1080.dp).coerceAtLeast(0.60f)

        // Children of a Box draw in order, so the media layer declared first stays underneath and
        // the content Column draws on top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            // 100% fullscreen media layer, slide/content behind the UI
            Box(modifier = Modifier.fillMaxSize()) {
                // Crop asks the media to fill the bounds and cut off overflow. The lambda decides
                // whether it honours that.
                mediaContent(ContentScale.Crop)

                // Light gradient overlay (top fade down to brief neutral line, bottom fade up to dock footer)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Black.copy(alpha = 0.35f),
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.45f)
                                )
                            )
                        )
                )
            }

            // Main content layout structure
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // 1. Top Bar Header content (Clean non-blurred light-neutral header)
                PrismNeutralTopHeader(
                    currentTime = currentTime,
                    currentSeconds = currentSeconds,
                    mosqueName = mosqueName,
                    location = location,
                    gregorianDate = gregorianDate,
                    hijriDate = hijriDate,
                    scale = scale
                )

                // 2. Bottom interactive content containers
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Upcoming Events Slide Animation
                    if (eventBadges.isNotEmpty()) {
                        // BottomEnd alignment pushes the badge to the right edge, 48 * scale in
                        // from the end. Because this Column stacks top-down, the badge sits
                        // directly above the prayer dock.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = (48 * scale).dp),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            // The target is compared with the previous one. When the text changes,
                            // the new badge slides in from one full height below while the old one
                            // slides down out of view, both over 500 ms. Two equal neighbouring
                            // strings in the list produce no visible transition.
                            AnimatedContent(
                                targetState = eventBadges[currentBadgeIndex % eventBadges.size],
                                transitionSpec = {
                                    slideInVertically(tween(500, easing = FastOutSlowInEasing)) { it } togetherWith
                                            slideOutVertically(tween(500, easing = FastOutSlowInEasing)) { it }
                                },
                                label = "PrismEventSlideTransition"
                            ) { badgeText ->
                                Text(
                                    text = badgeText,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape((12 * scale).dp))
                                        .background(PrismHorizonTokens.ActiveSunsetMid)
                                        .padding(horizontal = (24 * scale).dp, vertical = (10 * scale).dp),
                                    color = Color.White,
                                    fontSize = (28f * scale).sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }

                    // Main Dock Container holding Prayer Cards
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = (1 * scale).dp,
                                color = PrismHorizonTokens.DockContainerBorder
                            ),
                        color = PrismHorizonTokens.DockContainerSurface,
                        shadowElevation = (16 * scale).dp
                    ) {
                        // Every card gets weight(1f), so the cards share the width equally after
                        // the 12 * scale gaps between them. An empty prayers list leaves only the
                        // padded dock surface.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = (24 * scale).dp, vertical = (16 * scale).dp),
                            horizontalArrangement = Arrangement.spacedBy((12 * scale).dp)
                        ) {
                            // The index is passed along so the card can pick its palette by
                            // position.
                            prayers.forEachIndexed { index, prayer ->
                                PrismPrayerCard(prayer, index, scale, Modifier.weight(1f))
                            }
                        }
                    }

                    // Bottom System Ticker bar strip showcasing "INFORMASI"
                    if (informationMessage.isNotBlank()) {
                        // Shown only when the message has a non-whitespace character. Otherwise
                        // the dock becomes the bottom edge of the screen.
                        PrismBottomBarTicker(informationMessage, scale)
                    }
                }
            }
        }
    }
}

/**
 * Lays out three groups with SpaceBetween: the clock on the left, the name block in the middle and
 * the dates plus icon on the right. SpaceBetween puts equal gaps between the groups, so the name
 * is truly centred only when the left and right groups have the same width.
 */
@Composable
private fun PrismNeutralTopHeader(
    currentTime: String,
    currentSeconds: String,
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // Shared by the mosque-name font (as sp) and the icon size (as dp), so the two stay in
    // proportion. At scale 1 both are 40.
    val titleSize = 40f * scale

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = (1 * scale).dp,
                color = PrismHorizonTokens.HeaderBorder
            ),
        color = PrismHorizonTokens.HeaderSurface,
        shadowElevation = (8 * scale).dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = (48 * scale).dp, vertical = (18 * scale).dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 1. Left Side: heavy digital clock
            Row(
                horizontalArrangement = Arrangement.spacedBy((4 * scale).dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // The -2 sp letter spacing is fixed and does not follow the scale.
                Text(
                    text = currentTime,
                    color = PrismHorizonTokens.TextNeutralPrimary,
                    fontSize = (68f * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-2).sp
                )
                // The colon is added here, so the caller passes only the digits: "24" becomes
                // ":24". A blank value hides the suffix entirely.
                if (currentSeconds.isNotBlank()) {
                    // Bottom padding lifts the smaller seconds text off the shared bottom line of
                    // the row.
                    Text(
                        text = ":$currentSeconds",
                        modifier = Modifier.padding(bottom = (8 * scale).dp),
                        color = PrismHorizonTokens.ActiveSunsetMid,
                        fontSize = (34f * scale).sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // 2. Center: Reference branding and mosque name
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = mosqueName,
                    color = PrismHorizonTokens.TextNeutralPrimary,
                    fontSize = titleSize.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 0.5.sp
                )
                // The spacer and the location text are skipped together, so a blank location
                // leaves no stray gap under the name.
                if (location.isNotBlank()) {
                    Spacer(modifier = Modifier.height((3 * scale).dp))
                    // Limited to one line with an ellipsis. The mosque name above has no such
                    // limit and can wrap.
                    Text(
                        text = location,
                        color = PrismHorizonTokens.TextNeutralSecondary,
                        fontSize = (24f * scale).sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // 3. Right Side: Calendar dates and docile Masjid marker
            Row(
                horizontalArrangement = Arrangement.spacedBy((18 * scale).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = gregorianDate,
                        color = PrismHorizonTokens.ActiveSunsetMid,
                        fontSize = (30f * scale).sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height((2 * scale).dp))
                    Text(
                        text = hijriDate,
                        color = PrismHorizonTokens.TextNeutralSecondary,
                        fontSize = (24f * scale).sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                // Crisp solid neutral masjid avatar icon circle
                Box(
                    modifier = Modifier
                        .size((72f * scale).dp)
                        .background(
                            PrismHorizonTokens.TextNeutralPrimary,
                            CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The decorative icon has no content description. At scale 1 it is 40 dp
                    // inside a 72 dp circle.
                    Icon(
                        imageVector = Icons.Default.Mosque,
                        contentDescription = null,
                        modifier = Modifier.size(titleSize.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Colorful prayer card for one item of the prayer row.
 */
@Composable
private fun PrismPrayerCard(
    prayer: PrayerBarItem,
    index: Int,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // One radius feeds the shadow, the clip and the border shapes, so their outlines match.
    val cornerRadius = 18f * scale
    val isHighlighted = prayer.isHighlighted

    // Both branches use a fixed height of 172 * scale, so the highlighted card lines up with its
    // neighbours in the row.
    if (isHighlighted) {
        // Highlighted active card: 3-color sunset-themed gradient background
        Surface(
            modifier = modifier
                .height((172f * scale).dp)
                .shadow((12 * scale).dp, RoundedCornerShape(cornerRadius.dp))
                .clip(RoundedCornerShape(cornerRadius.dp)),
            color = Color.Transparent
        ) {
            // The padding comes after background in the chain, so the gradient covers the padded
            // area too. The three stops run from top to bottom.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                PrismHorizonTokens.ActiveSunsetStart,
                                PrismHorizonTokens.ActiveSunsetMid,
                                PrismHorizonTokens.ActiveSunsetEnd
                            )
                        )
                    )
                    .padding(horizontal = (12 * scale).dp, vertical = (12 * scale).dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Kotlin's uppercase() is locale-invariant, so the label does not depend on
                    // the device language.
                    Text(
                        text = prayer.name.uppercase(),
                        color = Color.White,
                        fontSize = (50f * scale).sp,
                        fontWeight = FontWeight.Black,
                        letterSpacing = 1.sp
                    )
                    Text(
                        text = prayer.time,
                        color = Color.White,
                        fontSize = (68f * scale).sp,
                        fontWeight = FontWeight.Black,
                        letterSpacing = (-1).sp
                    )

                    // Badge inside the card showing the countdown
                    Surface(
                        shape = RoundedCornerShape((8 * scale).dp),
                        color = Color.White.copy(alpha = 0.22f)
                    ) {
                        // countdown may be null. orEmpty turns that into an empty string, and the
                        // translucent pill still draws as a small padded shape with no text.
                        Text(
                            text = prayer.countdown.orEmpty(),
                            modifier = Modifier.padding(horizontal = (10 * scale).dp, vertical = (4 * scale).dp),
                            color = Color.White,
                            fontSize = (24f * scale).sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    } else {
        // Normal regular list-cards: soft pastel style cards, background + text + border palettes map cycled by index
        val (bg, border, labelColor, timeColor) = when (index % 6) {
            // Destructuring a List calls component1 through component4, so every branch must
            // supply at least four entries. The palette follows position, not the prayer's name: a
            // seventh prayer at index 6 reuses slot 0, and leaving one item out shifts the colours
            // of every later card.
            0 -> listOf(PrismHorizonTokens.CardSubuhBg, PrismHorizonTokens.CardSubuhBorder, PrismHorizonTokens.CardSubuhLabel, PrismHorizonTokens.CardSubuhTime)
            1 -> listOf(PrismHorizonTokens.CardSyuruqBg, PrismHorizonTokens.CardSyuruqBorder, PrismHorizonTokens.CardSyuruqLabel, PrismHorizonTokens.CardSyuruqTime)
            // This slot uses literal colour values instead of PrismHorizonTokens entries.
            2 -> listOf(Color(0xFFFEF3C7), Color(0xFFFCD34D), Color(0xFFB45309), Color(0xFF451A03)) // Dhuhur soft
            3 -> listOf(PrismHorizonTokens.CardAsharBg, PrismHorizonTokens.CardAsharBorder, PrismHorizonTokens.CardAsharLabel, PrismHorizonTokens.CardAsharTime)
            4 -> listOf(PrismHorizonTokens.CardMaghribBg, PrismHorizonTokens.CardMaghribBorder, PrismHorizonTokens.CardMaghribLabel, PrismHorizonTokens.CardMaghribTime)
            else -> listOf(PrismHorizonTokens.CardIsyaBg, PrismHorizonTokens.CardIsyaBorder, PrismHorizonTokens.CardIsyaLabel, PrismHorizonTokens.CardIsyaTime)
        }

        // The clip is applied before the border, and both use the same rounded shape, so the
        // border follows the clipped outline.
        Surface(
            modifier = modifier
                .height((172f * scale).dp)
                .clip(RoundedCornerShape(cornerRadius.dp))
                .border(
                    width = (1.5f * scale).dp,
                    color = border,
                    shape = RoundedCornerShape(cornerRadius.dp)
                ),
            color = bg,
            shadowElevation = (2 * scale).dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = (12 * scale).dp, vertical = (14 * scale).dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = prayer.name.uppercase(),
                    color = labelColor,
                    fontSize = (46f * scale).sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp
                )
                Text(
                    text = prayer.time,
                    color = timeColor,
                    fontSize = (58f * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-0.5).sp
                )
                // The trailing spacer gives SpaceBetween a third child. That places the time in
                // the middle of the card instead of against its bottom edge.
                Spacer(modifier = Modifier.height((4 * scale).dp))
            }
        }
    }
}

/**
 * A strip of fixed height 72 * scale, with a label pill followed by the scrolling message.
 */
@Composable
private fun PrismBottomBarTicker(message: String, scale: Float, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height((72f * scale).dp)
            .border(
                width = (1 * scale).dp,
                color = PrismHorizonTokens.BottomBarBorder
            ),
        color = PrismHorizonTokens.BottomBarSurface
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = (32f * scale).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Highly informational text holder with bright corner pill label
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape((8 * scale).dp))
                    .background(PrismHorizonTokens.ActiveSunsetMid)
                    .padding(horizontal = (14 * scale).dp, vertical = (6 * scale).dp)
            ) {
                // The label text is fixed and does not depend on the message.
                Text(
                    text = "INFORMASI",
                    color = Color.White,
                    fontSize = (16f * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp
                )
            }

            Spacer(modifier = Modifier.width((20 * scale).dp))

            // weight(1f) gives the message all the width left after the label. basicMarquee
            // scrolls only when the text is wider than that space, and Int.MAX_VALUE iterations
            // keep it repeating. maxLines = 1 stops the text from wrapping instead of scrolling.
            Text(
                text = message,
                modifier = Modifier
                    .weight(1f)
                    .basicMarquee(iterations = Int.MAX_VALUE),
                color = PrismHorizonTokens.TextTicker,
                fontSize = (36f * scale).sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }
}

/**
 * Preview with sample data for the IDE.
 */
@Preview(showBackground = true, name = "Prism Horizon Layout Preview")
@Composable
private fun PrismHorizonLayoutPreview() {
    // The third prayer is highlighted with a countdown, which exercises the gradient card. There
    // is a single badge, so the rotation loop runs but the badge never visibly changes.
    PrismHorizonLayout(
        currentTime = "07:48",
        currentSeconds = "24",
        mosqueName = "Demo Mosque",
        location = "Example Street 1, Sample City",
        gregorianDate = "Kamis, 31 Agustus 2023",
        hijriDate = "14 Shafar 1445 H",
        prayers = listOf(
            PrayerBarItem("SUBUH", "04:32"),
            PrayerBarItem("SYURUQ", "05:47"),
            PrayerBarItem("DZUHUR", "11:46", true, "01:18:22"),
            PrayerBarItem("ASHAR", "15:07"),
            PrayerBarItem("MAGHRIB", "17:42"),
            PrayerBarItem("ISYA", "18:54")
        ),
        informationMessage = "Selamat Datang di Demo Mosque — Harap Senyapkan Handphone Saat Sholat Berjamaah",
        eventBadges = listOf("Ramadan 1448 H kurang 120 hari lagi"),
        mediaContent = { contentScale ->
            // Placeholder image representing prayer or masjid background
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF0A0A14)),
                contentAlignment = Alignment.Center
            ) {
                // A placeholder for the media layer that ignores the contentScale it receives.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("📸", fontSize = 54.sp)
                    Text("IMAGE / VIDEO FILLING LARGER AREA", color = Color.White, fontSize = 18.sp)
                }
            }
        }
    )
}
