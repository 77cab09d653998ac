/*
 * Holds the information bar's text size as a shared constant.
 */
package com.zenbevex.masjiddisplay.designsystem

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes at the 1080dp design height; layouts multiply them by their scale. */
object TvTypography {
    val informationBar: TextUnit = 32.sp
}
