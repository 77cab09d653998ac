/*
 * Holds the composable close icon for the debug overlay: the Material close glyph, tinted white,
 * with a spoken content description.
 */
package com.zenbevex.masjiddisplay.tv.debug

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object TvDebugOverlayContent {
    // Ikon tombol tutup overlay debug.
    val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Tutup",
            tint = Color.White,
        )
    }
}
