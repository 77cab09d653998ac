/*
 * Holds the composable label for the button that opens the date and time settings. The label is
 * bold, dark 20sp text placed in the button's row.
 */
package com.zenbevex.masjiddisplay.tv.clock

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ClockInvalidScreenContent {
    // Isi tombol untuk membuka pengaturan tanggal & jam.
    val openDateSettingsLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "BUKA PENGATURAN TANGGAL & JAM",
            color = Color(0xFF171A22),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
