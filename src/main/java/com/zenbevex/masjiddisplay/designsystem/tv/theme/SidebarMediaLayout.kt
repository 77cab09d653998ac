/*
 * Builds a full-screen TV layout with four parts. A fixed-width prayer sidebar sits on the left. A
 * header, a caller-supplied media area and an optional rotating event badge sit on the right, and
 * an optional scrolling ticker runs along the bottom. SidebarMediaLayout reads the available
 * height once and turns it into one scale factor, which it passes to every private helper; each
 * helper multiplies its dp and sp sizes by it, so a design drawn for a 1080 dp tall screen grows
 * or shrinks as a whole. The only state is the badge index, which a timed coroutine advances and
 * the slide animation reads. Colors come from SidebarMediaTokens, and each prayer row comes from a
 * PrayerBarItem whose isHighlighted flag picks one of two row styles.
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
import com.zenbevex.masjiddisplay.designsystem.theme.SidebarMediaTokens
import com.zenbevex.masjiddisplay.designsystem.tv.PrayerBarItem
import kotlinx.coroutines.delay

/**
 * Every text parameter is shown as given; nothing here formats times or dates. mediaContent runs
 * inside a Box with a BoxScope receiver, so the media can use Box alignment modifiers. An empty
 * eventBadges list hides the badge and keeps the rotation loop from running, and a blank
 * informationMessage hides the ticker.
 */
@Composable
fun SidebarMediaLayout(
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
    mediaContent: @Composable BoxScope.(ContentScale) -> Unit,
) {
    // Holds the position in eventBadges; remember keeps it across recompositions, so the badge
    // changes only when the loop below writes it.
    var currentBadgeIndex by remember { mutableIntStateOf(0) }
    // Keyed on the list, so a list that is not equal to the previous one cancels the running loop
    // and starts a new one. The index is not reset, which is why the read further down applies the
    // modulo again.
    LaunchedEffect(eventBadges) {
        if (eventBadges.isNotEmpty()) {
            // Runs until the effect leaves composition or its key changes; delay is the suspension
            // point where cancellation ends the loop.
            while (true) {
                delay(7000L)
                // Wraps to zero at the end, so the value stays between 0 and size-1 and cannot
                // grow without bound. Example: with three badges the index goes 0, 1, 2, 0 at
                // 7-second steps. With one badge, 1 % 1 is 0 on every step, so the badge never
                // changes.
                currentBadgeIndex = (currentBadgeIndex + 1) % eventBadges.size
            }
        }
    }

    // BoxWithConstraints exposes maxHeight, which drives the scale for the whole tree below.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Dividing two Dp values gives a plain Float ratio against the 1080 dp design height. At
        // 1080 dp the scale is 1.0. At 720 dp it is about 0.667, so the sidebar becomes about 307
        // dp wide. At 540 dp the ratio is 0.5, but it is raised to the 0.6 floor, so short screens
        // keep at least 60 percent sizes. Taller screens have no cap and scale above 1.0.
        val responsiveScale = (maxHeight / 1080.dp).coerceAtLeast(0.6f)

        Box(modifier = Modifier.fillMaxSize()) {
            // Layer 1: Black backdrop
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            )

            // Layer 2: Static UI Overlays & Full-layout foundation
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives this row all the height left after the ticker, whose height is
                // fixed and scaled. Without the ticker the row fills the screen.
                Row(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // LEFT VERTICAL SIDEBAR
                    ModernVerticalPrayerSidebar(
                        currentTime = currentTime,
                        currentSeconds = currentSeconds,
                        prayers = prayers,
                        scale = responsiveScale,
                        modifier = Modifier
                            .width(460.dp * responsiveScale)
                    )

                    // RIGHT MAIN DISPLAY
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.End
                    ) {
                        // Top Bar (Header)
                        ModernTopRightHeaderBar(
                            mosqueName = mosqueName,
                            location = location,
                            gregorianDate = gregorianDate,
                            hijriDate = hijriDate,
                            scale = responsiveScale,
                        )

                        // Center Media Area
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Drawn first so that the shading Box after it paints on top.
                            // ContentScale.Fit is the scale the media is asked to use inside this
                            // area.
                            mediaContent(ContentScale.Fit)

                            // Bottom shading over the media
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Brush.verticalGradient(
                                            colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.25f))
                                        )
                                    )
                            )
                        }

                        // Event Badge (below the media area)
                        if (eventBadges.isNotEmpty()) {
                            // Only the top corners are rounded, so the badge reads as a tab rising
                            // from the bottom edge. The clip also hides sliding content that moves
                            // outside this box during the transition.
                            Box(
                                modifier = Modifier
                                    .padding(end = 32.dp * responsiveScale)
                                    .clip(
                                        RoundedCornerShape(
                                            topStart = 18.dp * responsiveScale,
                                            topEnd = 18.dp * responsiveScale,
                                            bottomEnd = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The extra modulo covers a list that shrank after the index
                                // advanced: index 4 with a new two-item list reads item 0 instead
                                // of going out of range. A new badge slides up from one full
                                // height below while the old one slides down out, both over 500
                                // ms.
                                AnimatedContent(
                                    targetState = eventBadges[currentBadgeIndex % eventBadges.size],
                                    transitionSpec = {
                                        slideInVertically(
                                            animationSpec = tween(500, easing = FastOutSlowInEasing),
                                            initialOffsetY = { it }
                                        ) togetherWith slideOutVertically(
                                            animationSpec = tween(500, easing = FastOutSlowInEasing),
                                            targetOffsetY = { it }
                                        )
                                    },
                                    label = "SlidePopupEventTransition"
                                ) { badge ->
                                    ModernEventBadgeContent(badge = badge, scale = responsiveScale)
                                }
                            }
                        }
                    }
                }

                // BOTTOM RIBBON TICKER
                if (informationMessage.isNotBlank()) {
                    // Shown only for non-blank text, so a message made only of spaces also hides
                    // the bar.
                    ModernBottomBarTicker(
                        message = informationMessage,
                        scale = responsiveScale
                    )
                }
            }
        }
    }
}

/**
 * Header panel pushed to the right edge by the parent column's End alignment. Only its
 * bottom-start corner is rounded, so it looks attached to the top and right screen edges. From
 * left to right it shows the dates, a divider, the name and location, then an icon.
 */
@Composable
private fun ModernTopRightHeaderBar(
    mosqueName: String,
    location: String,
    gregorianDate: String,
    hijriDate: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // The shadow and the clip use the same shape, so the shadow outline follows the single rounded
    // corner.
    Surface(
        modifier = modifier
            .shadow(
                elevation = 16.dp * scale,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 24.dp * scale
                )
            )
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 24.dp * scale
                )
            ),
        color = SidebarMediaTokens.headerSurface
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 36.dp * scale, vertical = 20.dp * scale),
            horizontalArrangement = Arrangement.spacedBy(28.dp * scale),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dates stack right-aligned, with the Hijri date above the Gregorian one.
            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = hijriDate,
                    color = SidebarMediaTokens.accentGold,
                    fontSize = 30.sp * scale,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(3.dp * scale))
                Text(
                    text = gregorianDate,
                    color = SidebarMediaTokens.textSecondary,
                    fontSize = 24.sp * scale,
                    fontWeight = FontWeight.Medium
                )
            }

            // A thin vertical rule. Its 64 dp height is fixed, not matched to the text columns,
            // and scales with everything else.
            Box(
                modifier = Modifier
                    .width(1.5.dp * scale)
                    .height(64.dp * scale)
                    .background(SidebarMediaTokens.dividerLine)
            )

            Column(horizontalAlignment = Alignment.End) {
                Text(
                    text = mosqueName,
                    color = SidebarMediaTokens.textPrimary,
                    fontSize = 40.sp * scale,
                    fontWeight = FontWeight.Black
                )
                // A blank location drops both the text and its spacer, so the column holds only
                // the name.
                if (location.isNotBlank()) {
                    Spacer(modifier = Modifier.height(3.dp * scale))
                    // Kept to one line and cut with an ellipsis when the width runs out, so a long
                    // location does not wrap the header taller.
                    Text(
                        text = location,
                        color = SidebarMediaTokens.textSecondary,
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // Circular Gold Icon
            Box(
                modifier = Modifier
                    .size(72.dp * scale)
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                SidebarMediaTokens.accentGold,
                                SidebarMediaTokens.highlightOrangeDark
                            )
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decoration.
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
 * Fills the height it is given, while the caller sets the width. The clock card sits at the top
 * and the prayer list takes all remaining height.
 */
@Composable
private fun ModernVerticalPrayerSidebar(
    currentTime: String,
    currentSeconds: String,
    prayers: List<PrayerBarItem>,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // The 24 dp scaled shadow raises the sidebar's edge above the neighbouring media area.
    Surface(
        modifier = modifier
            .fillMaxHeight()
            .shadow(elevation = 24.dp * scale),
        color = SidebarMediaTokens.sidebarSurface
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = 24.dp * scale,
                    vertical = 24.dp * scale
                ),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Elegant Clock Header at Top-left
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(22.dp * scale)),
                color = Color.White,
                shadowElevation = 6.dp * scale
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp * scale, vertical = 14.dp * scale)
                ) {
                    // Time and seconds are stacked as passed, with the seconds smaller and in the
                    // secondary color.
                    Text(
                        text = currentTime,
                        color = SidebarMediaTokens.textPrimary,
                        fontSize = 54.sp * scale,
                        fontWeight = FontWeight.Black
                    )
                    Text(
                        text = currentSeconds,
                        color = SidebarMediaTokens.textSecondary,
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp * scale))

            // List of Prayer Times
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp * scale)
            ) {
                // Each row gets weight(1f), so rows split the list height equally whatever their
                // content, minus the 10 dp scaled gaps. Example at scale 1.0 with six prayers:
                // five gaps take 50 dp and each row gets one sixth of the rest. An empty list
                // leaves the area blank, and many items make each row thin enough to clip its
                // text.
                prayers.forEach { prayer ->
                    ModernPrayerSidebarItem(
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
 * isHighlighted picks one of two styles: a gradient pill with an optional countdown, or a plain
 * white pill. Both fill the width and take their height from the weighted modifier the sidebar
 * passes in.
 */
@Composable
private fun ModernPrayerSidebarItem(
    prayer: PrayerBarItem,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // The highlighted row is built in layers: a shadow, a gradient border, and inside them a
    // gradient fill. The Surface color is transparent, so only the fill Box shows.
    if (prayer.isHighlighted) {
        // Highlighted Pill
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
                        listOf(
                            SidebarMediaTokens.accentGold,
                            SidebarMediaTokens.highlightOrangeDark
                        )
                    ),
                    shape = RoundedCornerShape(18.dp * scale)
                ),
            color = Color.Transparent
        ) {
            // Padding comes after background, so the gradient covers the padded area too and only
            // the Row is inset.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(
                                SidebarMediaTokens.highlightOrange,
                                SidebarMediaTokens.highlightOrangeDark
                            )
                        )
                    )
                    .padding(horizontal = 20.dp * scale, vertical = 10.dp * scale)
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Name and countdown stack on the left, and SpaceBetween pushes the time to
                    // the right.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Names are uppercased here, so callers can pass any case. letterSpacing
                        // stays at an unscaled 1 sp while the font size scales.
                        Text(
                            text = prayer.name.uppercase(),
                            color = SidebarMediaTokens.textOnAccent,
                            fontSize = 50.sp * scale,
                            fontWeight = FontWeight.Black,
                            letterSpacing = 1.sp
                        )
                        // The countdown line appears only when the item has one. Without it, the
                        // name is centered alone in the column.
                        if (prayer.countdown != null) {
                            Text(
                                text = prayer.countdown,
                                color = Color.White.copy(alpha = 0.95f),
                                fontSize = 18.sp * scale,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    Text(
                        text = prayer.time,
                        color = SidebarMediaTokens.textOnAccent,
                        fontSize = 54.sp * scale,
                        fontWeight = FontWeight.Black
                    )
                }
            }
        }
    } else {
        // Regular White Pill
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp * scale)),
            color = Color.White,
            shadowElevation = 2.dp * scale
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp * scale, vertical = 10.dp * scale),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Slightly smaller and lighter than the highlighted name (48 sp versus 50 sp). The
                // time stays at 54 sp in both styles.
                Text(
                    text = prayer.name.uppercase(),
                    color = SidebarMediaTokens.textSecondary,
                    fontSize = 48.sp * scale,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp
                )
                Text(
                    text = prayer.time,
                    color = SidebarMediaTokens.textPrimary,
                    fontSize = 54.sp * scale,
                    fontWeight = FontWeight.ExtraBold
                )
            }
        }
    }
}

/**
 * A fixed-height bar with a gold label on the left and the message scrolling beside it.
 */
@Composable
private fun ModernBottomBarTicker(
    message: String,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // Height is fixed at 72 dp times the scale, and the main row above gets the remaining screen
    // height.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(72.dp * scale)
            .border(
                width = 1.dp * scale,
                color = SidebarMediaTokens.bottomBarBorder
            ),
        color = SidebarMediaTokens.bottomBarSurface
    ) {
        // The label keeps its natural width and the message takes the rest through weight. There,
        // basicMarquee scrolls the single line when it is wider than that space, and Int.MAX_VALUE
        // iterations keep it repeating.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp * scale),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // INFO MASJID Gold Badge
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp * scale))
                    .background(SidebarMediaTokens.accentGold)
                    .padding(horizontal = 14.dp * scale, vertical = 6.dp * scale)
            ) {
                // The label text is fixed here; callers cannot change it.
                Text(
                    text = "INFO MASJID",
                    color = Color.White,
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp
                )
            }

            Spacer(modifier = Modifier.width(20.dp * scale))

            // Running Text
            Text(
                text = message,
                color = SidebarMediaTokens.textTicker,
                fontSize = 36.sp * scale,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                modifier = Modifier
                    .weight(1f)
                    .basicMarquee(
                        iterations = Int.MAX_VALUE
                    )
            )
        }
    }
}

/** One event badge: white text on the gold-to-orange gradient. */
@Composable
private fun ModernEventBadgeContent(badge: String, scale: Float) {
    // Padding comes after background, so the gradient fills the padded box. The box wraps its
    // text, so the badge width follows each badge's length.
    Box(
        modifier = Modifier
            .background(Brush.horizontalGradient(listOf(SidebarMediaTokens.accentGold, SidebarMediaTokens.highlightOrangeDark)))
            .padding(horizontal = 24.dp * scale, vertical = 12.dp * scale),
    ) {
        Text(text = badge, color = SidebarMediaTokens.textOnAccent, fontSize = 26.sp * scale, fontWeight = FontWeight.Bold)
    }
}

/**
 * Previewed at 1920 by 1080 dp, so the scale works out to exactly 1.0 and every size shows its
 * design value.
 */
@Preview(
    widthDp = 1920,
    heightDp = 1080,
    showBackground = false
)
@Composable
private fun SidebarMediaLayoutPreview() {
    // With a single badge the index stays 0, so the preview shows no badge slide. The third item
    // is highlighted, which shows the countdown line.
    SidebarMediaLayout(
        currentTime = "07:48",
        currentSeconds = "24",
        mosqueName = "Baitul Contoh",
        location = "Jl. Contoh Raya No. 1, Kota Contoh",
        gregorianDate = "Kamis, 31 Agustus 2023",
        hijriDate = "14 Shafar 1445 H",
        prayers = listOf(
            PrayerBarItem("SUBUH", "04:32"),
            PrayerBarItem("SYURUQ", "05:47"),
            PrayerBarItem("DZUHUR", "11:46", true, "dalam 01:18:22"),
            PrayerBarItem("ASHAR", "15:07"),
            PrayerBarItem("MAGHRIB", "17:42"),
            PrayerBarItem("ISYA", "18:54")
        ),
        informationMessage = "Kajian Rutin Setiap Ahad Pagi Pukul 06.00 WIB bersama Ustadz Fulan bin Fulan",
        eventBadges = listOf("Ramadan 1448 H kurang 120 hari lagi"),
        mediaContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFF1C2E3D)),
                contentAlignment = Alignment.Center
            ) {
                // Placeholder for the media slot. Its Box fills the area, so the bottom shading
                // can be seen over it.
                Text(
                    "MEDIA CONTENT RENDER (PREVIEW DEBUG)",
                    color = Color.White,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    )
}
