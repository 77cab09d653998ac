/*
 * Draws the classic horizontal screen, along with the helpers that the sidebar layout reuses.
 * Every size is a design value at 1080dp height, multiplied by one scale that is computed from the
 * available height and passed to each helper. The caller supplies the media as a BoxScope lambda
 * that receives a ContentScale. Prayers are drawn in list order, and each PrayerBarItem decides
 * its own highlight and countdown.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors

/**
 * Classic horizontal layout: header with the mosque and the clock, media in the middle, the
 * prayer times in one row below it and the information bar at the bottom.
 */
@Composable
fun NormalHorizontalMediaLayout(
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
    mediaContent: @Composable BoxScope.(ContentScale) -> Unit = defaultHorizontalMediaContent,
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize().background(MasjidDisplayColors.background)) {
        // The ratio of the height to 1080dp, floored at 0.6 with no upper cap. For example, 720dp
        // gives 0.667, 2160dp gives 2.0, and 540dp gives 0.5, which is raised to 0.6.
        val scale = (maxHeight / 1080.dp).coerceAtLeast(0.6f)
        // Stacked top to bottom: header, media, prayer row, then the optional bar.
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().background(MasjidDisplayColors.surface)
                    .padding(horizontal = 40.dp * scale, vertical = 20.dp * scale),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title's weight of 1f gives it the leftover width, so a long name ellipsizes;
                // the dates and clock keep their natural width.
                ClassicMosqueTitle(mosqueName, location, scale, Modifier.weight(1f))
                ClassicDates(gregorianDate, hijriDate, scale, Alignment.End)
                ClassicClock(currentTime, currentSeconds, scale, Modifier.padding(start = 40.dp * scale))
            }
            // Weight 1f makes the media take whatever height the header, prayer row and
            // information bar leave.
            ClassicMedia(eventBadges, scale, Modifier.weight(1f), mediaContent)
            Row(
                modifier = Modifier.fillMaxWidth().background(MasjidDisplayColors.surface).padding(16.dp * scale),
                horizontalArrangement = Arrangement.spacedBy(12.dp * scale),
            ) {
                // Each cell has weight 1f, so the prayers split the row's width equally after the
                // 12dp*scale gaps. Five prayers, for example, get a fifth each.
                prayers.forEach { ClassicPrayerCell(it, scale, Modifier.weight(1f)) }
            }
            // The bar appears only when the message has a non-whitespace character; otherwise it
            // is left out and the media gets its height.
            if (informationMessage.isNotBlank()) InformationBar(informationMessage, scale = scale)
        }
    }
}

@Composable
internal fun ClassicMosqueTitle(mosqueName: String, location: String, scale: Float, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            text = mosqueName,
            color = MasjidDisplayColors.textPrimary,
            fontSize = 44.sp * scale,
            fontWeight = FontWeight.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // A blank location is left out, so the mosque name stands alone.
        if (location.isNotBlank()) {
            Text(text = location, color = MasjidDisplayColors.Accent, fontSize = 24.sp * scale, maxLines = 1)
        }
    }
}

@Composable
internal fun ClassicDates(gregorianDate: String, hijriDate: String, scale: Float, alignment: Alignment.Horizontal) {
    // The Hijri date is drawn above the Gregorian one. The horizontal header aligns them End, and
    // the sidebar aligns them Start.
    Column(horizontalAlignment = alignment) {
        Text(text = hijriDate, color = MasjidDisplayColors.Accent, fontSize = 26.sp * scale, fontWeight = FontWeight.Bold)
        Text(text = gregorianDate, color = MasjidDisplayColors.textPrimary, fontSize = 22.sp * scale)
    }
}

@Composable
internal fun ClassicClock(currentTime: String, currentSeconds: String, scale: Float, modifier: Modifier = Modifier) {
    // Bottom alignment puts the small seconds at the foot of the large time; their bottom padding
    // lifts them slightly off that edge.
    Row(modifier = modifier, verticalAlignment = Alignment.Bottom) {
        Text(text = currentTime, color = MasjidDisplayColors.textPrimary, fontSize = 72.sp * scale, fontWeight = FontWeight.Black)
        Text(
            text = currentSeconds,
            color = MasjidDisplayColors.Accent,
            fontSize = 32.sp * scale,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(start = 6.dp * scale, bottom = 10.dp * scale),
        )
    }
}

/** The media slot, fitted, with the event badges over its lower edge. */
@Composable
internal fun ClassicMedia(
    eventBadges: List<String>,
    scale: Float,
    modifier: Modifier,
    mediaContent: @Composable BoxScope.(ContentScale) -> Unit,
) {
    // The Box stacks its children: media first, then the badges drawn over it at the bottom-left.
    Box(modifier = modifier.fillMaxWidth()) {
        // Asks MediaSurface for Fit and forwards the ContentScale it receives into the caller's
        // media lambda.
        MediaSurface(contentScale = ContentScale.Fit) { mediaContent(it) }
        Row(
            modifier = Modifier.align(Alignment.BottomStart).padding(24.dp * scale),
            horizontalArrangement = Arrangement.spacedBy(12.dp * scale),
        ) {
            // Badges are drawn left to right in list order in one unwrapped row; an empty list
            // draws nothing over the media.
            eventBadges.forEach { badge ->
                Text(
                    text = badge,
                    color = MasjidDisplayColors.background,
                    fontSize = 22.sp * scale,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.clip(RoundedCornerShape(12.dp * scale)).background(MasjidDisplayColors.Accent)
                        .padding(horizontal = 16.dp * scale, vertical = 8.dp * scale),
                )
            }
        }
    }
}

/**
 * One prayer time; the highlighted one is gold with its countdown under its name. [inline] puts
 * the time beside the name, for the sidebar's short rows.
 */
@Composable
internal fun ClassicPrayerCell(prayer: PrayerBarItem, scale: Float, modifier: Modifier = Modifier, inline: Boolean = false) {
    // On a highlighted cell the text takes the background color, so it stays readable on the gold
    // fill.
    val textColor = if (prayer.isHighlighted) MasjidDisplayColors.background else MasjidDisplayColors.textPrimary
    // Name, time and countdown are held as lambdas, so the inline and stacked arrangements share
    // the same text.
    val name: @Composable () -> Unit = {
        Text(text = prayer.name.uppercase(), color = textColor, fontSize = 28.sp * scale, fontWeight = FontWeight.Bold)
    }
    val time: @Composable () -> Unit = {
        Text(text = prayer.time, color = textColor, fontSize = 52.sp * scale, fontWeight = FontWeight.Black)
    }
    // The countdown shows only when the cell is highlighted and has one; a countdown on an
    // unhighlighted item is dropped.
    val countdown: @Composable () -> Unit = {
        if (prayer.isHighlighted && prayer.countdown != null) {
            Text(text = prayer.countdown, color = textColor, fontSize = 20.sp * scale, fontWeight = FontWeight.SemiBold)
        }
    }
    // Clipping comes before background, so the fill follows the rounded corners.
    val cell = modifier.clip(RoundedCornerShape(14.dp * scale))
        .background(if (prayer.isHighlighted) MasjidDisplayColors.Accent else MasjidDisplayColors.surfaceMuted)
    // Inline: name and countdown on the left, time pushed to the right. Otherwise a centered
    // column shows name, time, then countdown.
    if (inline) {
        Row(
            modifier = cell.padding(horizontal = 20.dp * scale),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column { name(); countdown() }
            time()
        }
    } else {
        Column(
            modifier = cell.padding(vertical = 10.dp * scale),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            name()
            time()
            countdown()
        }
    }
}
