/*
 * Draws a full-screen prayer-time display: a caller-supplied media layer fills the background and
 * information panels sit on top of it. OttomanSageLayout measures the available height once and
 * turns it into a single scale factor. That factor is passed to every child composable, so all
 * sizes, paddings and font sizes grow or shrink together. From back to front the screen has the
 * media, a darkening gradient, then a column with the header at the top and, at the bottom, the
 * rotating event badge, the dock of prayer cards and an optional ticker. The only state is the
 * index of the shown badge, advanced by a coroutine that restarts whenever the badge list changes;
 * everything else is read from the parameters on each recomposition.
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

import com.zenbevex.masjiddisplay.designsystem.theme.OttomanSageTokens
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem

import kotlinx.coroutines.delay

/**
 * Entry composable of the layout. All text arrives as preformatted strings and is shown as given.
 * mediaContent is called with ContentScale.Crop inside a BoxScope that fills the screen.
 */
@Composable
fun OttomanSageLayout(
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
    // Position in eventBadges, kept across recompositions. It is not reset when the list changes,
    // so every read takes it modulo the current size.
    var currentBadgeIndex by remember { mutableIntStateOf(0) }

    // Keyed on the list, so a list that is not equal to the previous one cancels the running loop
    // and starts a fresh one. The loop also ends when this composable leaves the composition.
    LaunchedEffect(eventBadges) {
        // With no badges there is nothing to rotate, and returning here keeps the modulo below
        // from ever dividing by zero.
        if (eventBadges.isEmpty()) return@LaunchedEffect
        // Let each badge linger for 7 seconds before rotating to the next one
        delay(7000)
        while (true) {
            // Wraps to 0 after the last badge, so with 3 badges the index runs 0, 1, 2, 0. With
            // one badge (0 + 1) % 1 stays 0, so the shown badge never changes and no slide runs.
            currentBadgeIndex = (currentBadgeIndex + 1) % eventBadges.size
            delay(7000)
        }
    }

    // Responsive scale factor based on height (standard 1080p)
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            // Deep dark slate background
            .background(Color(0xFF0F172A))
    ) {
        // Dividing Dp by Dp gives a plain Float, the ratio of the available height to 1080 dp. A
        // 720 dp screen gives about 0.67 and 2160 dp gives 2.0, since there is no upper limit. A
        // 540 dp screen would give 0.5, which is raised to the 0.6 floor.
        val scale = (maxHeight / 1080.dp).coerceAtLeast(0.6f)

        // Internal container template layer wrapping beautiful media layer beneath information layers
        Box(modifier = Modifier.fillMaxSize()) {
            // Draw beautiful Media payload directly without horizontal cutoff paddings
            Box(modifier = Modifier.fillMaxSize()) {
                // Called first inside this Box, so it is drawn beneath the gradient and every
                // panel. Crop asks it to fill the box and trim what sticks out rather than leave
                // empty bars.
                mediaContent(ContentScale.Crop)

                // Dark gradient overlay above the media
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Black.copy(alpha = 0.40f),
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.50f)
                                )
                            )
                        )
                )
            }

            // SpaceBetween pushes the header to the top edge and the bottom group to the bottom
            // edge, leaving the middle of the screen free for the media.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Top header panel
                OttomanCrownTopHeader(
                    currentTime = currentTime,
                    currentSeconds = currentSeconds,
                    mosqueName = mosqueName,
                    location = location,
                    gregorianDate = gregorianDate,
                    hijriDate = hijriDate,
                    scale = scale
                )

                // Bottom Panels Column
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The badge area is left out when the list is empty, which also keeps the
                    // modulo inside AnimatedContent from running with a size of zero.
                    if (eventBadges.isNotEmpty()) {
                        // The end padding matches the header's 48-unit horizontal padding, so the
                        // badge's right edge lines up with the header's right-hand group.
                        // BottomEnd keeps the badge against the right side, resting on top of the
                        // dock.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = (48 * scale).dp),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            // Animates only when the target string changes. Taking the index
                            // modulo the size again covers a stale index after the list shrinks:
                            // index 4 with a new three-item list reads item 1. Equal neighbouring
                            // strings count as the same state, so no slide runs between them. The
                            // new badge rises in from below by its full height while the old one
                            // drops out downward, both over 500 ms.
                            AnimatedContent(
                                targetState = eventBadges[currentBadgeIndex % eventBadges.size],
                                transitionSpec = {
                                    (slideInVertically(animationSpec = tween(500, easing = FastOutSlowInEasing)) { height -> height } togetherWith
                                            slideOutVertically(animationSpec = tween(500, easing = FastOutSlowInEasing)) { height -> height })
                                },
                                label = "OttomanSageEventSlide"
                            ) { badge ->
                                OttomanEventSlideContent(scale, badge)
                            }
                        }
                    }

                    // Dock holding the prayer cards
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = (1 * scale).dp,
                                color = OttomanSageTokens.dockContainerBorder
                            ),
                        color = OttomanSageTokens.dockContainerSurface,
                        shadowElevation = (16 * scale).dp
                    ) {
                        // The dock is always drawn, even for an empty prayer list, in which case
                        // it is only as tall as the dock row's vertical padding.
                        OttomanDockContent(scale, prayers)
                    }

                    // Bottom INFORMASI ticker
                    if (informationMessage.isNotBlank()) {
                        // Shown only when the message has visible characters. An empty or
                        // whitespace-only message removes the bar, and the dock becomes the
                        // bottom-most panel.
                        OttomanBottomBarTicker(
                            message = informationMessage,
                            scale = scale
                        )
                    }
                }
            }
        }
    }
}

/**
 * Full-width top bar with three groups pushed apart by SpaceBetween: the clock on the left, mosque
 * name and location in the middle, and dates with a mosque icon on the right. Each group takes its
 * natural width. Only the location line is capped, at one line with an ellipsis.
 */
@Composable
private fun OttomanCrownTopHeader(
    currentTime: String,
    currentSeconds: String,
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = (1 * scale).dp,
                color = OttomanSageTokens.crownBorder
            ),
        color = OttomanSageTokens.crownSurface,
        shadowElevation = (10 * scale).dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = (48 * scale).dp, vertical = (18 * scale).dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // LEFT: current time display
            Row(
                horizontalArrangement = Arrangement.spacedBy((4 * scale).dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // The font size follows scale, but letterSpacing is a fixed -2 sp, so the
                // tightening is relatively stronger on smaller screens.
                Text(
                    text = currentTime,
                    color = OttomanSageTokens.textPrimary,
                    fontSize = (68 * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-2).sp
                )
                // Seconds are optional: a blank string drops the smaller suffix and leaves only
                // the main time. The row aligns its children to the bottom, and the 8-unit bottom
                // padding lifts the small seconds text off that edge beside the large time.
                if (currentSeconds.isNotBlank()) {
                    Text(
                        text = ":$currentSeconds",
                        modifier = Modifier.padding(bottom = (8 * scale).dp),
                        color = OttomanSageTokens.emeraldPrimary,
                        fontSize = (26 * scale).sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // MIDDLE: mosque name and location
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // No line limit is set, so a long mosque name can wrap onto more lines and make
                // the header taller.
                Text(
                    text = mosqueName,
                    color = OttomanSageTokens.textEmerald,
                    fontSize = (40 * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 0.5.sp
                )
                // The spacer sits inside the same check, so a blank location leaves no gap under
                // the name.
                if (location.isNotBlank()) {
                    Spacer(modifier = Modifier.height((3 * scale).dp))
                    Text(
                        text = location,
                        color = OttomanSageTokens.textSecondary,
                        fontSize = (24 * scale).sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // RIGHT HIJRI/GREGORIAN DATE display + DECORATIVE MASJID ICON
            Row(
                horizontalArrangement = Arrangement.spacedBy((18 * scale).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // End alignment makes both date lines end at the same edge next to the icon,
                // whichever line is longer.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // Gold Hijri
                    Text(
                        text = hijriDate,
                        color = OttomanSageTokens.sandstoneGold,
                        fontSize = (30 * scale).sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Two-unit gap between the Hijri and Gregorian lines, scaled like every other
                    // size in the header.
                    Spacer(modifier = Modifier.height((2 * scale).dp))
                    // Greyish Slate Gregorian
                    Text(
                        text = gregorianDate,
                        color = OttomanSageTokens.textSecondary,
                        fontSize = (24 * scale).sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                // Decorative mosque icon in a circular gradient badge
                Box(
                    modifier = Modifier
                        .size((72 * scale).dp)
                        .background(
                            brush = Brush.linearGradient(
                                listOf(OttomanSageTokens.emeraldLight, OttomanSageTokens.emeraldPrimary)
                            ),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative and skip it.
                    Icon(
                        imageVector = Icons.Default.Mosque,
                        contentDescription = null,
                        modifier = Modifier.size((40 * scale).dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Card for one prayer with two looks chosen by isHighlighted: a gradient card with a countdown
 * pill, or a plain card with name and time. Both use the same 172 times scale height and corner
 * shape, so highlighted and regular cards line up in the dock. Width comes from the caller's
 * modifier.
 */
@Composable
fun OttomanPrayerCard(
    prayer: PrayerBarItem,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // One shape object is reused for shadow, clip and border, so all three follow the same rounded
    // outline.
    val cornerShape = RoundedCornerShape((18 * scale).dp)
    // In the highlighted branch the shadow comes before clip, so it is drawn outside the clipped
    // area and stays visible around the rounded card. The border comes after clip and follows the
    // same outline.
    if (prayer.isHighlighted) {
        // HIGHLIGHTED prayer card page widget styling with beautiful gradient fill
        Surface(
            modifier = modifier
                .height((172 * scale).dp)
                .shadow(
                    elevation = (14 * scale).dp,
                    shape = cornerShape
                )
                .clip(cornerShape)
                .border(
                    width = (1.5f * scale).dp,
                    color = OttomanSageTokens.emeraldLight,
                    shape = cornerShape
                ),
            color = Color.Transparent
        ) {
            // The Surface itself is transparent, so the vertical emerald gradient painted here is
            // the card's whole fill. Padding follows background in the chain, so the gradient
            // reaches the card edges while the text stays inset.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(OttomanSageTokens.emeraldMid, OttomanSageTokens.emeraldPrimary)
                        )
                    )
                    .padding(horizontal = (12 * scale).dp, vertical = (12 * scale).dp)
            ) {
                // Fill the whole card height
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Prayer Name (ALL CAPS, Black weight, White)
                    Text(
                        text = prayer.name.uppercase(),
                        color = Color.White,
                        fontSize = (50 * scale).sp,
                        fontWeight = FontWeight.Black,
                        letterSpacing = 1.sp
                    )

                    // Prayer Time (Large, Black, White)
                    Text(
                        text = prayer.time,
                        color = Color.White,
                        fontSize = (68 * scale).sp,
                        fontWeight = FontWeight.Black,
                        letterSpacing = (-1).sp
                    )

                    // Status pill tag on gold
                    Surface(
                        shape = RoundedCornerShape((8 * scale).dp),
                        color = OttomanSageTokens.sandstoneGold
                    ) {
                        // Gold pill holding the countdown text. As the third child of the
                        // SpaceBetween column it sits at the bottom of the card.
                        OttomanPrayerHighlightLabel(prayer, scale)
                    }
                }
            }
        }
    } else {
        // Regular prayer card
        Surface(
            modifier = modifier
                .height((172 * scale).dp)
                .clip(cornerShape)
                .border(
                    width = (1.5f * scale).dp,
                    color = OttomanSageTokens.cardRegularBorder,
                    shape = cornerShape
                ),
            color = OttomanSageTokens.cardRegularBg,
            shadowElevation = (3 * scale).dp
        ) {
            // Regular cards get their shadow from the Surface's shadowElevation rather than from a
            // separate shadow modifier.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = (12 * scale).dp, vertical = (14 * scale).dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Name in emerald
                Text(
                    text = prayer.name.uppercase(),
                    color = OttomanSageTokens.emeraldPrimary,
                    fontSize = (46 * scale).sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp
                )

                // Time in the primary text color
                Text(
                    text = prayer.time,
                    color = OttomanSageTokens.textPrimary,
                    fontSize = (58 * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-0.5).sp
                )
                // As the last child of the SpaceBetween column, this spacer takes the bottom slot,
                // so the time sits in the middle rather than against the bottom padding.
                Spacer(modifier = Modifier.height((4 * scale).dp))
            }
        }
    }
}

/**
 * Bottom information bar with a gold badge and a scrolling ticker message.
 */
@Composable
private fun OttomanBottomBarTicker(
    message: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // Height is fixed at 72 times scale. The row inside fills it and centres both the badge and
    // the message vertically.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height((72 * scale).dp)
            .border(
                width = (1 * scale).dp,
                color = OttomanSageTokens.bottomBarBorder
            ),
        color = OttomanSageTokens.bottomBarSurface
    ) {
        // weight(1f) on the message gives it all the width left after the badge and the gap.
        // maxLines = 1 keeps it on one line, so an overlong message overflows sideways.
        // basicMarquee then scrolls it, and Int.MAX_VALUE iterations keep it repeating. A message
        // that fits needs no scrolling and stays still.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = (32 * scale).dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Gold "INFORMASI" badge box
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape((8 * scale).dp))
                    .background(OttomanSageTokens.sandstoneGold)
                    .padding(horizontal = (14 * scale).dp, vertical = (6 * scale).dp)
            ) {
                // The label text is fixed here rather than passed in as a parameter.
                Text(
                    text = "INFORMASI",
                    color = Color.White,
                    fontSize = (16 * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp
                )
            }

            // Fixed gap that keeps the scrolling message clear of the gold badge.
            Spacer(modifier = Modifier.width((20 * scale).dp))

            // Endlessly scrolling marquee message
            Text(
                text = message,
                color = OttomanSageTokens.textTicker,
                fontSize = (36 * scale).sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                modifier = Modifier
                    .weight(1f)
                    .basicMarquee(iterations = Int.MAX_VALUE)
            )
        }
    }
}

/** One event badge above the dock, its top corners rounded. */
@Composable
private fun OttomanEventSlideContent(scale: Float, badge: String) {
    // Only the top corners are rounded, so the badge looks like a tab resting on the dock below
    // it. Clip comes before background, so the fill follows the rounded shape.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = (18 * scale).dp, topEnd = (18 * scale).dp))
            .background(OttomanSageTokens.emeraldPrimary)
            .padding(horizontal = (24 * scale).dp, vertical = (12 * scale).dp)
    ) {
        // Font size and colours are fixed here; only the text changes from one badge to the next.
        Text(text = badge, color = Color.White, fontSize = (26 * scale).sp, fontWeight = FontWeight.Bold)
    }
}

/** The prayer cards side by side, each an equal share of the dock's width. */
@Composable
private fun OttomanDockContent(scale: Float, prayers: List<PrayerBarItem>) {
    // spacedBy puts 12 times scale between neighbouring cards but none at the ends. With six
    // prayers that makes five gaps, and the cards split the remaining width equally.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = (24 * scale).dp, vertical = (16 * scale).dp),
        horizontalArrangement = Arrangement.spacedBy((12 * scale).dp)
    ) {
        // weight(1f) is only available in RowScope, which is why the modifier is built here and
        // passed into the card.
        prayers.forEach { prayer -> OttomanPrayerCard(prayer, scale, Modifier.weight(1f)) }
    }
}

/** Text of the highlighted card's gold pill: the countdown. */
@Composable
private fun OttomanPrayerHighlightLabel(prayer: PrayerBarItem, scale: Float) {
    // A null countdown is shown as empty text, so only the pill's padding remains visible.
    Text(
        text = prayer.countdown.orEmpty(),
        modifier = Modifier.padding(horizontal = (10 * scale).dp, vertical = (4 * scale).dp),
        color = Color.White,
        fontSize = (20 * scale).sp,
        fontWeight = FontWeight.Bold
    )
}

/** Preview stand-in for a photo: one plain fill. */
@Composable
private fun SafePhotoBackground(contentScale: ContentScale) {
    // Fills all the space its parent gives it, so in the preview it covers the whole media layer
    // beneath the gradient.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF8FA89A)))
}

/**
 * Preview with six prayers, one highlighted with a countdown, plus a ticker message and a single
 * event badge, so every optional panel is drawn. With one badge the rotation index stays at 0, so
 * the badge never slides.
 */
@Preview
@Composable
private fun OttomanSageLayoutPreview() {
    OttomanSageLayout(
        currentTime = "07:48",
        currentSeconds = "24",
        mosqueName = "Surau Teladan",
        location = "Jalan Mawar 1, Kota Contoh",
        gregorianDate = "Kamis, 31 Agustus 2023",
        hijriDate = "14 Shafar 1445 H",
        prayers = listOf(
            PrayerBarItem("SUBUH", "04:32"),
            PrayerBarItem("SYURUQ", "05:47"),
            PrayerBarItem("DZUHUR", "11:46", isHighlighted = true, countdown = "01:18:22"),
            PrayerBarItem("ASHAR", "15:07"),
            PrayerBarItem("MAGHRIB", "17:42"),
            PrayerBarItem("ISYA", "18:54")
        ),
        informationMessage = "Selamat Datang di Surau Teladan — Harap Senyapkan Handphone Saat Sholat Berjamaah",
        eventBadges = listOf("Ramadan 1448 H kurang 120 hari lagi"),
        mediaContent = {
            SafePhotoBackground(
                contentScale = it
            )
        }
    )
}
