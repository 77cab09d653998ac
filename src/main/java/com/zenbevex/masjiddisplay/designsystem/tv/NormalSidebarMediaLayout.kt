/*
 * Draws the classic sidebar screen from the same helpers as the horizontal layout, sized by the
 * same height-derived scale. A fixed-width left column holds the clock, dates and prayers. The
 * right side holds the title and media, and the information bar spans the bottom only when there
 * is a message.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors

/**
 * Classic sidebar layout: the clock, dates and prayer times in a left column, the mosque and the
 * media on the right, the information bar along the bottom.
 */
@Composable
fun NormalSidebarMediaLayout(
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
    mediaContent: @Composable BoxScope.(ContentScale) -> Unit = defaultSidebarMediaContent,
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize().background(MasjidDisplayColors.background)) {
        // Same rule as the horizontal layout: height over 1080dp, never below 0.6.
        val scale = (maxHeight / 1080.dp).coerceAtLeast(0.6f)
        Column(modifier = Modifier.fillMaxSize()) {
            // Weight 1f gives this row all the height except the optional information bar.
            Row(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // The width is 440dp*scale, for example 440dp at 1080dp height or about 293dp at
                // 720dp; the right column takes the rest.
                Column(
                    modifier = Modifier.width(440.dp * scale).fillMaxHeight().background(MasjidDisplayColors.surface)
                        .padding(24.dp * scale),
                    verticalArrangement = Arrangement.spacedBy(10.dp * scale),
                ) {
                    ClassicClock(currentTime, currentSeconds, scale)
                    ClassicDates(gregorianDate, hijriDate, scale, Alignment.Start)
                    // Each cell has weight 1f, so the prayers share the column height left after
                    // the clock and dates equally. Inline puts the time beside the name on these
                    // short rows.
                    prayers.forEach { ClassicPrayerCell(it, scale, Modifier.weight(1f).fillMaxWidth(), inline = true) }
                }
                Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                    ClassicMosqueTitle(mosqueName, location, scale, Modifier.padding(horizontal = 32.dp * scale, vertical = 20.dp * scale))
                    // The media fills the height below the title.
                    ClassicMedia(eventBadges, scale, Modifier.weight(1f), mediaContent)
                }
            }
            if (informationMessage.isNotBlank()) InformationBar(informationMessage, scale = scale)
        }
    }
}
