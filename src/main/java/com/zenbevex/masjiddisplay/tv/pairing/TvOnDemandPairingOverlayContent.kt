/*
 * Defines a reusable bold 16sp text label composable for the on-demand pairing overlay.
 */
package com.zenbevex.masjiddisplay.tv.pairing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets this be passed directly as a Row-scoped content slot, such as a
 * Material3 Button's content.
 */
internal val closeOverlayLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Tutup (Kembali ke Display)",
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
    )
}
