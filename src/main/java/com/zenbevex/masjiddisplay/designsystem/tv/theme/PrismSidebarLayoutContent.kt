/*
 * Supplies a placeholder media composable that takes a ContentScale and lays out one empty Box
 * filling its parent BoxScope.
 */
package com.zenbevex.masjiddisplay.designsystem.tv.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * The ContentScale argument is never read, so every scale gives the same blank, full-size area
 * with nothing drawn.
 */
object PrismSidebarLayoutContent {
    /**
     * Default background content: an empty box filling the available space.
     */
    internal val emptyMediaContent: @Composable BoxScope.(ContentScale) -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize()
        )
    }
}
