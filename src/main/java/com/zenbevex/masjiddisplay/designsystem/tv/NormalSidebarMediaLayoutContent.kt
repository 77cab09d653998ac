/*
 * Provides the default sidebar media slot content, a box that fills its space and paints the
 * shared surfaceMuted color.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors

/**
 * As in the other media defaults, the ContentScale parameter is unused, so any scaling choice has
 * no effect here.
 */
val defaultSidebarMediaContent: @Composable BoxScope.(ContentScale) -> Unit = { _ ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MasjidDisplayColors.surfaceMuted),
    )
}
