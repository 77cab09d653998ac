/*
 * Supplies a filler for the hero media slot: it ignores the ContentScale it receives and paints
 * its whole box one fixed color.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

/**
 * The ContentScale argument is discarded, so every scale a caller passes gives the same solid
 * block.
 */
val normalHeroMediaTemplate: @Composable BoxScope.(ContentScale) -> Unit = { _ ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFD9DDD8)),
    )
}
