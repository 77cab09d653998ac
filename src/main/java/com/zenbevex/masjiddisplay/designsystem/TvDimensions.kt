/*
 * Holds the information bar's height and side padding as shared design constants.
 */
package com.zenbevex.masjiddisplay.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes at the 1080dp design height; layouts multiply them by their scale. */
object TvDimensions {
    val informationBarHeight: Dp = 64.dp
    val informationBarHorizontalPadding: Dp = 32.dp
}
