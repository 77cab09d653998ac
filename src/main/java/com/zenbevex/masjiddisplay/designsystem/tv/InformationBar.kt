/*
 * Shows a message as one line of text in a full-width strip of fixed height on the surface colour,
 * scrolling it sideways without end when it is wider than the strip. Bar height, vertical padding,
 * font size and horizontal padding are all multiplied by scale, so the bar grows or shrinks as one
 * unit. The two previews show one message long enough to scroll and one short message.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors
import com.zenbevex.masjiddisplay.designsystem.TvDimensions
import com.zenbevex.masjiddisplay.designsystem.TvTypography

/** Single-line scrolling informational marquee. */
@Composable
fun InformationBar(
    message: String,
    modifier: Modifier = Modifier,
    scale: Float = 1f,
) {
    // clipToBounds comes after the padding, so clipping uses the area inside the vertical padding.
    // For example, scale 1.5 gives 6 dp of padding above and below. The overflowing text is cut
    // off at the bar's edges instead of drawing over nearby content.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(TvDimensions.informationBarHeight * scale)
                .background(MasjidDisplayColors.surface)
                .padding(vertical = 4.dp * scale)
                .clipToBounds(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // maxLines = 1 with softWrap = false keeps the message on a single line, so it can be
        // wider than the bar. basicMarquee scrolls it only when it does not fit, starting after
        // 1500 ms and repeating Int.MAX_VALUE times. The padding follows the marquee modifier, so
        // it becomes part of the scrolled content and moves with the text.
        Text(
            text = message,
            color = MasjidDisplayColors.textPrimary,
            fontSize = TvTypography.informationBar * scale,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Clip,
            modifier =
                Modifier
                    .basicMarquee(
                        iterations = Int.MAX_VALUE,
                        initialDelayMillis = 1500,
                    ).padding(horizontal = TvDimensions.informationBarHorizontalPadding * scale),
        )
    }
}

@Preview(name = "InformationBar — marquee")
@Composable
private fun InformationBarScrollPreview() {
    InformationBar(
        message =
            "Kajian Ahad pagi dimulai pukul 07:00 WIB — Jamaah dipersilakan hadir bersama " +
                "keluarga — Tema: Akhlak dalam Kehidupan Sehari-hari bersama Ustadz Ahmad Fulan " +
                "— Tempat: Aula Utama",
    )
}

@Preview(name = "InformationBar — short text")
@Composable
private fun InformationBarShortPreview() {
    InformationBar(
        message = "Kajian Ahad pagi pukul 07:00 WIB",
    )
}
