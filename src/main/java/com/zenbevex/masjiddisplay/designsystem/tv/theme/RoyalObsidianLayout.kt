/*
 * Builds a full-screen display with a clock, a name and location, two dates, a row of prayer times
 * and optional notices, all laid over caller-supplied background media. RoyalObsidianLayout works
 * out one scale factor from the available height and passes it to every helper, and each helper
 * multiplies all its dp and sp sizes by it. A vertical gradient over the media darkens the top and
 * bottom, where the header band and the bottom dock sit. The only state is the index of the
 * visible event badge, which a coroutine keyed on the badge list advances. Colours come from
 * RoyalObsidianTokens, plus one fixed dark value reused for the root fill and for text on gold.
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
import com.zenbevex.masjiddisplay.designsystem.theme.RoyalObsidianTokens
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem
import kotlinx.coroutines.delay

@Composable
fun RoyalObsidianLayout(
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
    // Index into eventBadges for the badge currently shown. remember keeps it across
    // recompositions, and it only grows modulo the list size.
    var activeBadgeIndex by remember { mutableIntStateOf(0) }

    // Cycle through the event badges every 7 seconds
    LaunchedEffect(eventBadges) {
        // With no badges there is nothing to rotate, so the coroutine ends at once. Because
        // eventBadges is the effect key, a new list cancels this loop and starts a fresh one, but
        // the index carries on from its current value.
        if (eventBadges.isEmpty()) return@LaunchedEffect
        while (true) {
            delay(7000)
            // Wraps to the start, so three badges show 0, 1, 2, 0 at 7-second steps. With a single
            // badge the value stays 0 (1 % 1), so AnimatedContent never sees a new target and
            // nothing slides.
            activeBadgeIndex = (activeBadgeIndex + 1) % eventBadges.size
        }
    }

    // BoxWithConstraints is used so the content can read maxHeight for the scale factor below.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF05070D))
    ) {
        // Dp divided by Dp gives a plain Float, measured against a 1080 dp reference height. At
        // 720 dp the factor is about 0.667, at 2160 dp it is 2.0, and at 540 dp the raw 0.5 is
        // raised to the 0.6 floor, so sizes never shrink below 60 percent. For example, the 68 sp
        // clock becomes 40.8 sp at that floor.
        val scale = (maxHeight / 1080.dp).coerceAtLeast(0.6f)

        // Media and overlays are stacked in one Box: later children draw on top, so the text
        // column is painted over the media and its gradient.
        Box(modifier = Modifier.fillMaxSize()) {
            // Background media content
            Box(modifier = Modifier.fillMaxSize()) {
                // The caller's slot gets ContentScale.Crop and a BoxScope receiver. The gradient
                // Box that follows is drawn over it, with alpha 0.65 at the top, 0.25 in the
                // middle and 0.75 at the bottom, so the header and dock sit on darker areas than
                // the centre.
                mediaContent(ContentScale.Crop)

                // Overlay layer to improve legibility
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color(0xFF05070D).copy(alpha = 0.65f),
                                    Color(0xFF05070D).copy(alpha = 0.25f),
                                    Color(0xFF05070D).copy(alpha = 0.75f)
                                )
                            )
                        )
                )
            }

            // Viewport overlays
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // Top Header
                RoyalCrownTopHeader(
                    currentTime = currentTime,
                    currentSeconds = currentSeconds,
                    mosqueName = mosqueName,
                    location = location,
                    gregorianDate = gregorianDate,
                    hijriDate = hijriDate,
                    scale = scale
                )

                // Bottom Dock & Ticker
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Animated event badge above the prayer dock
                    if (eventBadges.isNotEmpty()) {
                        // Present only when badges exist. The end padding of 48 dp times scale
                        // lines the tab's right edge up with the header's horizontal padding, and
                        // BottomEnd puts the tab against the dock directly below.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 48.dp * scale),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            // The extra modulo keeps the lookup in range even if the list has
                            // become shorter than the stored index. The slide specs use each
                            // piece's full height as the offset, so the new badge rises in from
                            // below while the old one moves down out of view, over 500 ms.
                            AnimatedContent(
                                targetState = eventBadges[activeBadgeIndex % eventBadges.size],
                                transitionSpec = {
                                    (slideInVertically(animationSpec = tween(500, easing = FastOutSlowInEasing)) { height -> height } togetherWith
                                            slideOutVertically(animationSpec = tween(500, easing = FastOutSlowInEasing)) { height -> height })
                                },
                                label = "RoyalObsidianEventSlide"
                            ) { targetBadge ->
                                EventBadgeContent(
                                    message = targetBadge,
                                    scale = scale
                                )
                            }
                        }
                    }
                    // Prayer Dock
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp * scale, RoyalObsidianTokens.dockContainerBorder),
                        color = RoyalObsidianTokens.dockContainerSurface,
                        shadowElevation = 20.dp * scale
                    ) {
                        // The dock Surface supplies the border, the tokens' surface colour and a
                        // scaled shadow, while PrayerDockContent lays out the cards inside it.
                        PrayerDockContent(
                            scale = scale,
                            prayers = prayers
                        )
                    }

                    // Bottom Ticker Bar
                    if (informationMessage.isNotBlank()) {
                        // Shown only for a message with non-whitespace content. Otherwise the dock
                        // becomes the lowest element of the screen.
                        RoyalBottomBarTicker(
                            message = informationMessage,
                            scale = scale
                        )
                    }
                }
            }
        }
    }
}

// ── Top Header ─────────────────────────────────────────────────────────────

@Composable
private fun RoyalCrownTopHeader(
    currentTime: String,
    currentSeconds: String,
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // The header band spans the full width with a scaled border and shadow. Its Row uses
    // SpaceBetween to push the time group left, the name group into the middle and the dates and
    // icon group right.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp * scale, RoyalObsidianTokens.crownBorder),
        color = RoyalObsidianTokens.crownSurface,
        shadowElevation = 12.dp * scale
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 48.dp * scale, vertical = 18.dp * scale),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left: Time
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp * scale),
                verticalAlignment = Alignment.Bottom
            ) {
                // Negative letter spacing is a fixed sp value and is not scaled, so at small
                // scales the digits are packed relatively tighter than at 1.0.
                Text(
                    text = currentTime,
                    color = RoyalObsidianTokens.textPrimary,
                    fontSize = 68.sp * scale,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-2).sp
                )
                // The seconds get their own colon, so a blank currentSeconds hides both the colon
                // and the digits. The bottom padding lifts the small text off the bottom-aligned
                // edge of the large time.
                if (currentSeconds.isNotBlank()) {
                    Text(
                        text = ":$currentSeconds",
                        modifier = Modifier.padding(bottom = 8.dp * scale),
                        color = RoyalObsidianTokens.goldPrimary,
                        fontSize = 26.sp * scale,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Center: Identity box
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The name has no maxLines or overflow setting, so a long name can wrap onto
                // several lines and make the header taller.
                Text(
                    text = mosqueName,
                    color = RoyalObsidianTokens.textPrimary,
                    fontSize = 40.sp * scale,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp
                )
                // The spacer and the location line appear together, so a blank location leaves no
                // gap. The location is held to one line and ends with an ellipsis when it is too
                // wide.
                if (location.isNotBlank()) {
                    Spacer(modifier = Modifier.height(3.dp * scale))
                    Text(
                        text = location,
                        color = RoyalObsidianTokens.textSecondary,
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Right: Dates and Mosque Icon
            Row(
                horizontalArrangement = Arrangement.spacedBy(18.dp * scale),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Alignment.End right-aligns both date lines with each other, next to the round
                // icon badge.
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = gregorianDate,
                        color = RoyalObsidianTokens.textGold,
                        fontSize = 30.sp * scale,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(2.dp * scale))
                    Text(
                        text = hijriDate,
                        color = RoyalObsidianTokens.textSecondary,
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight.Medium
                    )
                }

                // Mosque circular logo badge
                Box(
                    modifier = Modifier
                        .size(72.dp * scale)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    RoyalObsidianTokens.goldPrimary,
                                    RoyalObsidianTokens.goldDark
                                )
                            ),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is tinted with the root fill colour so it contrasts with the gold
                    // circle. A null contentDescription marks it as decorative for accessibility
                    // services.
                    Icon(
                        imageVector = Icons.Filled.Mosque,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp * scale),
                        tint = Color(0xFF05070D)
                    )
                }
            }
        }
    }
}

// ── Prayer Card ────────────────────────────────────────────────────────────

@Composable
internal fun RoyalPrayerCard(
    prayer: PrayerBarItem,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // One radius is used for the shadow, clip and border shapes in both branches so they line up
    // exactly.
    val cardCornerRadius = 18.dp * scale

    // Both branches fix the height at 172 dp times scale, so highlighted and plain cards share a
    // row height. Width comes from the caller's modifier, which is a weight share in the dock.
    if (prayer.isHighlighted) {
        // Active highlighted gold gradient card
        Surface(
            modifier = modifier
                .height(172.dp * scale)
                .shadow(elevation = 16.dp * scale, shape = RoundedCornerShape(cardCornerRadius))
                .clip(RoundedCornerShape(cardCornerRadius))
                .border(1.5f.dp * scale, RoyalObsidianTokens.goldLight, RoundedCornerShape(cardCornerRadius)),
            color = Color.Transparent
        ) {
            // The Surface is transparent so this gradient Box supplies the fill. The shadow is
            // applied before clip in the modifier chain so it can fall outside the clipped rounded
            // shape. Padding comes after background, so the gradient covers the whole card while
            // the text is inset.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                RoyalObsidianTokens.goldLight,
                                RoyalObsidianTokens.goldPrimary,
                                RoyalObsidianTokens.goldDark
                            )
                        )
                    )
                    .padding(horizontal = 12.dp * scale, vertical = 12.dp * scale)
            ) {
                // SpaceBetween with three children puts the name at the top, the time in the
                // middle and the countdown pill at the bottom.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Top: Prayer Name
                    Text(
                        text = prayer.name.uppercase(),
                        color = Color(0xFF05070D),
                        fontSize = 50.sp * scale,
                        fontWeight = FontWeight.Black,
                        letterSpacing = 1.sp
                    )

                    // Middle: Time
                    Text(
                        text = prayer.time,
                        color = Color(0xFF05070D),
                        fontSize = 68.sp * scale,
                        fontWeight = FontWeight.Black,
                        letterSpacing = (-1).sp
                    )

                    // Bottom: Countdown
                    Surface(
                        shape = RoundedCornerShape(8.dp * scale),
                        color = Color(0xFF05070D).copy(alpha = 0.25f)
                    ) {
                        // The pill is a translucent dark Surface, so it still shows as an empty
                        // padded chip when the item has no countdown.
                        PrayerCountdown(
                            prayer = prayer,
                            scale = scale
                        )
                    }
                }
            }
        }
    } else {
        // Inactive card
        Surface(
            modifier = modifier
                .height(172.dp * scale)
                .clip(RoundedCornerShape(cardCornerRadius))
                .border(1.dp * scale, RoyalObsidianTokens.cardRegularBorder, RoundedCornerShape(cardCornerRadius)),
            color = RoyalObsidianTokens.cardRegularBg,
            shadowElevation = 4.dp * scale
        ) {
            // Same three-slot layout as the highlighted card, using the regular card tokens and a
            // smaller font size.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp * scale, vertical = 14.dp * scale),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Top: Prayer Name in gold
                Text(
                    text = prayer.name.uppercase(),
                    color = RoyalObsidianTokens.goldPrimary,
                    fontSize = 46.sp * scale,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp
                )

                // Middle: Time
                Text(
                    text = prayer.time,
                    color = RoyalObsidianTokens.textPrimary,
                    fontSize = 58.sp * scale,
                    fontWeight = FontWeight.Black,
                    letterSpacing = (-0.5).sp
                )

                // Bottom: spacer
                Spacer(modifier = Modifier.height(4.dp * scale))
            }
        }
    }
}

// ── Bottom Ticker ──────────────────────────────────────────────────────────

@Composable
private fun RoyalBottomBarTicker(
    message: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // The bar has a fixed height of 72 dp times scale, so the 36 sp message is kept on one line
    // and centred vertically in it.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp * scale)
            .border(1.dp * scale, RoyalObsidianTokens.bottomBarBorder),
        color = RoyalObsidianTokens.bottomBarSurface
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 32.dp * scale),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Label
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp * scale))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                RoyalObsidianTokens.goldPrimary,
                                RoyalObsidianTokens.goldDark
                            )
                        )
                    )
                    .padding(horizontal = 14.dp * scale, vertical = 6.dp * scale)
            ) {
                // The label text is a fixed string drawn in the dark colour on a gold horizontal
                // gradient chip with rounded corners.
                Text(
                    text = "INFORMASI",
                    color = Color(0xFF05070D),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp
                )
            }

            // Fixed gap between the label chip and the scrolling message.
            Spacer(modifier = Modifier.width(20.dp * scale))

            // Marquee
            Text(
                text = message,
                modifier = Modifier
                    .weight(1f)
                    .basicMarquee(iterations = Int.MAX_VALUE),
                color = RoyalObsidianTokens.textTicker,
                fontSize = 36.sp * scale,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }
}

// ── Event Badge, Dock, Countdown ───────────────────────────────────────────

@Composable
private fun EventBadgeContent(message: String, scale: Float) {
    // Only the top corners are rounded, so the gold tab sits square against the dock it is placed
    // directly above.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 18.dp * scale, topEnd = 18.dp * scale))
            .background(RoyalObsidianTokens.goldPrimary)
            .padding(horizontal = 24.dp * scale, vertical = 12.dp * scale)
    ) {
        // The tab has no line limit, so a long message widens the tab and may wrap rather than
        // scroll.
        Text(text = message, color = Color(0xFF05070D), fontSize = 26.sp * scale, fontWeight = FontWeight.Bold)
    }
}

/** The prayer cards side by side, each an equal share of the dock's width. */
@Composable
private fun PrayerDockContent(scale: Float, prayers: List<PrayerBarItem>) {
    // Each card gets the same share of the row: with six items, each card is one sixth of the
    // width left after the 24-dp-per-side padding and five 12 dp gaps, all times scale. An empty
    // list leaves an empty padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp * scale, vertical = 16.dp * scale),
        horizontalArrangement = Arrangement.spacedBy(12.dp * scale)
    ) {
        // Cards are drawn in list order, and the highlight flag on each item alone decides which
        // card style it gets.
        prayers.forEach { prayer -> RoyalPrayerCard(prayer, scale, Modifier.weight(1f)) }
    }
}

/** The highlighted card's countdown. */
@Composable
private fun PrayerCountdown(prayer: PrayerBarItem, scale: Float) {
    // A null countdown renders as empty text, so the padding alone sets the chip's size.
    Text(
        text = prayer.countdown.orEmpty(),
        modifier = Modifier.padding(horizontal = 10.dp * scale, vertical = 4.dp * scale),
        color = Color(0xFF05070D),
        fontSize = 20.sp * scale,
        fontWeight = FontWeight.Bold
    )
}

/** Preview stand-in for the mosque photo: one plain fill. */
@Composable
private fun Generated4KMosqueBackground(modifier: Modifier = Modifier) {
    // Fills whatever bounds the modifier gives it with one solid colour.
    Box(modifier = modifier.background(Color(0xFF1E293B)))
}

// ── Preview ────────────────────────────────────────────────────────────────

@Preview
@Composable
private fun RoyalObsidianLayoutPreview() {
    // The sample data renders both card styles (one highlighted item with a countdown), a single
    // badge, so no rotation happens, and a non-blank message, so the ticker appears.
    RoyalObsidianLayout(
        currentTime = "07:48",
        currentSeconds = "24",
        mosqueName = "Surau Contoh",
        location = "Jalan Contoh 1, Kota Contoh",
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
        informationMessage = "Selamat Datang di Surau Contoh — Harap Senyapkan Handphone Saat Sholat Berjamaah",
        eventBadges = listOf("Ramadan 1448 H kurang 120 hari lagi"),
        mediaContent = {
            Generated4KMosqueBackground(modifier = Modifier.fillMaxSize())
        }
    )
}
