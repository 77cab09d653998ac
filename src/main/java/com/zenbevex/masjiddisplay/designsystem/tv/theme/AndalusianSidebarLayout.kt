/*
 * Renders a full-screen display scaled to its height, made of five parts: a left sidebar with a
 * clock and prayer times, a top-right header with dates and mosque identity, a media area filled
 * by the caller, an optional rotating strip of event badges and an optional scrolling bottom
 * ticker. AndalusianSidebarLayout computes one scale factor from the available height and hands it
 * to each section below, which multiply their dp and sp sizes by it. The only state is the badge
 * index, which a timer effect advances and which is read when choosing the badge to animate in.
 * Every text arrives already formatted, and nothing here parses times or dates.
 */
package com.zenbevex.masjiddisplay.designsystem.tv.theme

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenbevex.masjiddisplay.designsystem.theme.AndalusianTokens
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem

import kotlinx.coroutines.delay

/**
 * Main Andalusian Sidebar Layout container.
 */
@Composable
fun AndalusianSidebarLayout(
    currentTime: String,
    currentSeconds: String,
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    prayers: List<PrayerBarItem>,
    informationMessage: String = "",
    eventBadges: List<String> = emptyList<String>(),
    modifier: Modifier = Modifier,
    mediaContent: @Composable BoxScope.(ContentScale) -> Unit,
) {
    // Index into eventBadges of the badge now shown. It survives recomposition but is not reset
    // when the list changes, so every read takes it modulo the current size.
    var currentBadgeIndex by remember { mutableIntStateOf(0) }

    // Keyed on the list, so a new unequal list cancels the running loop and starts a fresh one,
    // while the index keeps its value. The loop lasts as long as this composable stays in
    // composition.
    LaunchedEffect(eventBadges) {
        // With no badges there is nothing to rotate, and the modulo below would divide by zero.
        if (eventBadges.isEmpty()) return@LaunchedEffect
        while (true) {
            delay(7000)
            // Wraps round the list every 7 seconds, so with three badges the index goes 0, 1, 2,
            // 0. With one badge it stays 0, so the shown badge never changes and no slide runs.
            currentBadgeIndex = (currentBadgeIndex + 1) % eventBadges.size
        }
    }

    // Supplies maxHeight so the whole layout can scale from one measured dimension. The background
    // fills any area the children leave uncovered.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF1C130E)),
    ) {
        val baseHeight = 1080.dp
        // Dividing two Dp values gives a plain Float. A screen 720dp tall gives 0.667, so the
        // 460dp sidebar becomes about 307dp. A 540dp screen would give 0.5, which is raised to the
        // 0.6 floor. A 2160dp screen gives 2.0, because there is no upper cap.
        val scaleFactor = (maxHeight / baseHeight).coerceAtLeast(0.6f)

        Box(modifier = Modifier.fillMaxSize()) {
            // Backdrop layer drawn beneath the column, in the same colour as the outer background.
            Box(modifier = Modifier.fillMaxSize().background(Color(0xFF1C130E)))
            Column(modifier = Modifier.fillMaxSize()) {
                // Takes all the height the ticker does not use. When the ticker is absent, this
                // row fills the screen.
                Row(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // Sidebar with a fixed width, scaled like every other size, so the right
                    // column gets the remaining width through its weight.
                    AndalusianVerticalPrayerSidebar(
                        currentTime = currentTime,
                        currentSeconds = currentSeconds,
                        prayers = prayers,
                        scale = scaleFactor,
                        modifier = Modifier.width(460.dp * scaleFactor),
                    )

                    // SpaceBetween with End alignment pins the header to the top right and the
                    // badge strip to the bottom right. The weighted media box between them absorbs
                    // the free height.
                    Column(
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Gets an empty Modifier, so the header sizes to its content and the
                        // column's End alignment places it at the right edge.
                        AndalusianTopRightHeaderBar(
                            mosqueName = mosqueName,
                            location = location,
                            gregorianDate = gregorianDate,
                            hijriDate = hijriDate,
                            scale = scaleFactor,
                            modifier = Modifier,
                        )

                        // The weight makes the media area take whatever height the header and the
                        // optional badge strip leave.
                        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                            // The caller's content is always handed ContentScale.Fit, which scales
                            // uniformly so the whole image lies inside this box.
                            mediaContent(ContentScale.Fit)

                            // Drawn after the media so it sits on top. It is clear at the top and
                            // shades toward the bottom with the background colour at 30% alpha.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        brush = Brush.verticalGradient(
                                            listOf(Color.Transparent, Color(0xFF1C130E).copy(alpha = 0.3f)),
                                        ),
                                    ),
                            )
                        }

                        // The strip is composed only when badges exist, which also keeps the
                        // modulo in the index read from dividing by zero.
                        if (eventBadges.isNotEmpty()) {
                            // Only the top corners are rounded, so the strip sits flat on its
                            // bottom edge. The end padding keeps it away from the right edge.
                            Box(
                                modifier = Modifier
                                    .padding(end = 32.dp * scaleFactor)
                                    .clip(
                                        RoundedCornerShape(
                                            topStart = 18.dp * scaleFactor,
                                            topEnd = 18.dp * scaleFactor,
                                            bottomStart = 0.dp,
                                            bottomEnd = 0.dp,
                                        ),
                                    ),
                            ) {
                                // When the chosen string changes, the new badge slides up from
                                // below, offset by its full height, while the old one slides down
                                // and out, both over 500 ms. Two equal strings in a row count as
                                // no change, so no slide runs.
                                AnimatedContent(
                                    // The list may have shrunk since the index was last advanced
                                    targetState = eventBadges[currentBadgeIndex % eventBadges.size],
                                    transitionSpec = {
                                        (slideInVertically(initialOffsetY = { it }, animationSpec = tween(500, easing = FastOutSlowInEasing))) togetherWith
                                            (slideOutVertically(targetOffsetY = { it }, animationSpec = tween(500, easing = FastOutSlowInEasing)))
                                    },
                                    label = "AndalusianEventSlide",
                                ) { badge ->
                                    AndalusianEventBadgeContent(badge, scaleFactor)
                                }
                            }
                        }
                    }
                }

                // The check uses isNotBlank, so a message of only spaces also hides the ticker and
                // gives its height back to the row above.
                if (informationMessage.isNotBlank()) {
                    AndalusianBottomBarTicker(
                        message = informationMessage,
                        scale = scaleFactor,
                    )
                }
            }
        }
    }
}

/**
 * Header card that lays out, from left to right, the two dates, a thin divider, the name and
 * location, and a round mosque icon.
 */
@Composable
private fun AndalusianTopRightHeaderBar(
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    scale: Float,
    modifier: Modifier = Modifier,
) {
    // Only the bottom-start corner is rounded, the corner that faces into the screen when the card
    // sits at the top right.
    val headerShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomStart = 24.dp * scale,
        bottomEnd = 0.dp,
    )
    // The shadow, clip and border all use headerShape, so the shadow outline and the border follow
    // the same rounded corner as the clipped card.
    Surface(
        modifier = modifier
            .shadow(
                elevation = 12.dp * scale,
                shape = headerShape,
            )
            .clip(headerShape)
            .border(1.dp * scale, AndalusianTokens.headerBorder, headerShape),
        color = AndalusianTokens.headerSurface,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 36.dp * scale, vertical = 18.dp * scale),
            horizontalArrangement = Arrangement.spacedBy(24.dp * scale),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both text columns align to End, so a shorter line sits flush against the element to
            // its right.
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = hijriDate,
                    color = AndalusianTokens.terracottaMid,
                    fontSize = (30 * scale).sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(2.dp * scale))
                Text(
                    text = gregorianDate,
                    color = AndalusianTokens.textSecondary,
                    fontSize = (24 * scale).sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            // Thin vertical divider whose height is fixed at 64dp, scaled, rather than matched to
            // the text columns.
            Box(Modifier.width(1.5.dp * scale).height(64.dp * scale).background(Color(0xFFE2E8F0)))

            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = mosqueName,
                    color = AndalusianTokens.textPrimary,
                    fontSize = (40 * scale).sp,
                    fontWeight = FontWeight.Black,
                )
                // A blank location drops both the text and its spacer, leaving the mosque name
                // alone. A long location is cut to one line with an ellipsis.
                if (location.isNotBlank()) {
                    Spacer(Modifier.height(2.dp * scale))
                    Text(
                        text = location,
                        color = AndalusianTokens.textSecondary,
                        fontSize = (24 * scale).sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // Circle filled with a gradient from terracottaMid to terracottaPrimary that holds a
            // white icon. Its contentDescription is null, so accessibility services do not
            // announce it.
            Box(
                modifier = Modifier
                    .size(72.dp * scale)
                    .background(
                        brush = Brush.linearGradient(
                            listOf(AndalusianTokens.terracottaMid, AndalusianTokens.terracottaPrimary),
                        ),
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Default.Mosque,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp * scale),
                    tint = Color.White,
                )
            }
        }
    }
}

/**
 * Full-height sidebar with the clock card at the top, then a column in which every prayer row gets
 * an equal share of the remaining height.
 */
@Composable
private fun AndalusianVerticalPrayerSidebar(
    currentTime: String,
    currentSeconds: String,
    prayers: List<PrayerBarItem>,
    scale: Float,
    modifier: Modifier = Modifier,
) {
    // No shape is passed to this border, so it is drawn as a plain rectangle.
    Surface(
        modifier = modifier
            .fillMaxHeight()
            .border(1.dp * scale, AndalusianTokens.sidebarBorder)
            .shadow(elevation = 24.dp * scale),
        color = AndalusianTokens.sidebarSurface,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp * scale, vertical = 24.dp * scale),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The clock card is clipped and bordered with the same scaled 22dp radius, so the
            // border follows the rounded corners.
            Surface(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(22.dp * scale))
                    .border(1.dp * scale, Color(0xFFE2E8F0), RoundedCornerShape(22.dp * scale)),
                color = Color.White,
                shadowElevation = 6.dp * scale,
            ) {
                AndalusianClockContent(
                    scale = scale,
                    currentTime = currentTime,
                    currentSeconds = currentSeconds,
                )
            }

            // Fixed gap between the clock card and the list. SpaceBetween adds no extra space
            // here, because the weighted list takes all the remaining height.
            Spacer(Modifier.height(12.dp * scale))

            Column(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp * scale),
            ) {
                // Each item gets weight 1, so six prayers each take a sixth of the height left
                // after the five scaled 10dp gaps. An empty list leaves the area blank.
                prayers.forEach { item ->
                    AndalusianPrayerSidebarItem(
                        prayer = item,
                        scale = scale,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }
    }
}

/**
 * Draws one prayer row in one of two styles, chosen by isHighlighted. Both styles put the
 * upper-cased name at the start and the time at the end.
 */
@Composable
private fun AndalusianPrayerSidebarItem(
    prayer: PrayerBarItem,
    scale: Float,
    modifier: Modifier = Modifier,
) {
    if (prayer.isHighlighted) {
        val shape = RoundedCornerShape(18.dp * scale)
        // The Surface is transparent, so the gradient Box inside provides the fill, and the clip
        // gives that gradient the rounded corners. A stronger shadow and a 2dp border set this
        // style apart.
        Surface(
            modifier = modifier.fillMaxWidth()
                .shadow(elevation = 12.dp * scale, shape = shape)
                .clip(shape)
                .border(2.dp * scale, AndalusianTokens.sandstoneLight, shape),
            color = Color.Transparent,
        ) {
            // Padding comes after the background, so the gradient covers the whole card and only
            // the content is inset.
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(AndalusianTokens.terracottaMid, AndalusianTokens.terracottaPrimary),
                        ),
                    )
                    .padding(horizontal = 20.dp * scale, vertical = 10.dp * scale),
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(verticalArrangement = Arrangement.Center) {
                        Text(
                            text = prayer.name.uppercase(),
                            color = Color.White,
                            fontSize = (50 * scale).sp,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 1.sp,
                        )
                        // Only a non-null countdown adds a second, smaller line under the name. In
                        // the preview, only the highlighted row has one.
                        if (prayer.countdown != null) {
                            Text(
                                text = prayer.countdown,
                                color = Color.White.copy(alpha = 0.95f),
                                fontSize = (18 * scale).sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                    Text(
                        text = prayer.time,
                        color = Color.White,
                        fontSize = (54 * scale).sp,
                        fontWeight = FontWeight.Black,
                    )
                }
            }
        }
    } else {
        // Regular rows use a smaller radius, a thinner border, a lighter shadow and a name size of
        // 48 instead of 50.
        val shape = RoundedCornerShape(16.dp * scale)
        Surface(
            modifier = modifier.fillMaxWidth()
                .clip(shape)
                .border(1.dp * scale, AndalusianTokens.cardRegularBorder, shape),
            color = Color.White,
            shadowElevation = 2.dp * scale,
        ) {
            Row(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = 20.dp * scale, vertical = 10.dp * scale),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = prayer.name.uppercase(),
                    color = AndalusianTokens.textTerracotta,
                    fontSize = (48 * scale).sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp,
                )
                Text(
                    text = prayer.time,
                    color = AndalusianTokens.textPrimary,
                    fontSize = (54 * scale).sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
        }
    }
}

/**
 * Bottom strip with a fixed scaled height. It shows a fixed label at the start, and the message
 * scrolls in the remaining width.
 */
@Composable
private fun AndalusianBottomBarTicker(
    message: String,
    scale: Float,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp * scale)
            .border(1.dp * scale, AndalusianTokens.bottomBarBorder),
        color = AndalusianTokens.bottomBarSurface,
    ) {
        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp * scale),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label is clipped before its background so the colour takes the rounded corners.
            // It is padded after the background so the text is inset inside the colour.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp * scale))
                    .background(AndalusianTokens.terracottaPrimary)
                    .padding(horizontal = 14.dp * scale, vertical = 6.dp * scale),
            ) {
                Text(
                    text = "INFO MASJID",
                    color = Color.White,
                    fontSize = (16 * scale).sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp,
                )
            }
            Spacer(Modifier.width(20.dp * scale))
            // The weight gives the message all the width left after the label and spacer.
            // basicMarquee with Int.MAX_VALUE iterations keeps repeating the scroll while the
            // single line is wider than that space.
            Text(
                text = message,
                color = AndalusianTokens.textTicker,
                fontSize = (36 * scale).sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.weight(1f).basicMarquee(iterations = Int.MAX_VALUE),
                maxLines = 1,
            )
        }
    }
}

/** One event badge of the strip: white text on the terracotta gradient. */
@Composable
private fun AndalusianEventBadgeContent(badge: String, scale: Float) {
    // Sizes itself to the text. The rounded top corners come from the clipping Box that wraps the
    // AnimatedContent.
    Box(
        modifier = Modifier
            .background(Brush.horizontalGradient(listOf(AndalusianTokens.terracottaMid, AndalusianTokens.terracottaPrimary)))
            .padding(horizontal = 24.dp * scale, vertical = 12.dp * scale),
    ) {
        // Multiplying sp by the Float scale gives the same size as scaling the number first, so 26
        // at a scale of 0.667 gives about 17.3sp.
        Text(text = badge, color = Color.White, fontSize = 26.sp * scale, fontWeight = FontWeight.Bold)
    }
}

/** Time over seconds, inside the sidebar's clock card. */
@Composable
private fun AndalusianClockContent(scale: Float, currentTime: String, currentSeconds: String) {
    // Shows both strings as given, with the seconds on a smaller line under the time.
    Column(modifier = Modifier.padding(horizontal = 20.dp * scale, vertical = 14.dp * scale)) {
        Text(text = currentTime, color = AndalusianTokens.textPrimary, fontSize = 54.sp * scale, fontWeight = FontWeight.Black)
        Text(text = currentSeconds, color = AndalusianTokens.textTerracotta, fontSize = 24.sp * scale, fontWeight = FontWeight.Medium)
    }
}

/**
 * The scale factor follows the height the preview renders at. With a single badge the rotation
 * never advances, and the single highlighted row shows the countdown style.
 */
@Preview
@Composable
private fun AndalusianSidebarLayoutPreview() {
    AndalusianSidebarLayout(
        currentTime = "07:48",
        currentSeconds = "24",
        mosqueName = "Surau Teladan",
        location = "Jalan Teladan 1, Kota Teladan",
        gregorianDate = "Kamis, 31 Agustus 2023",
        hijriDate = "14 Shafar 1445 H",
        prayers = listOf(
            PrayerBarItem("SUBUH", "04:32"),
            PrayerBarItem("SYURUQ", "05:47"),
            PrayerBarItem("DZUHUR", "11:46", isHighlighted = true, countdown = "dalam 01:18:22"),
            PrayerBarItem("ASHAR", "15:07"),
            PrayerBarItem("MAGHRIB", "17:42"),
            PrayerBarItem("ISYA", "18:54"),
        ),
        informationMessage = "Kajian Rutin Setiap Ahad Pagi Pukul 06.00 WIB bersama Ustadz Dr. H. Khalid Basalamah, M.A.",
        eventBadges = listOf("Ramadan 1448 H kurang 120 hari lagi"),
    ) { imageScale ->
        // Dummy placeholder image preview layer
        Image(
            painter = painterResource(id = android.R.drawable.ic_menu_gallery),
            contentDescription = "Dummy Preview Image",
            contentScale = imageScale,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
