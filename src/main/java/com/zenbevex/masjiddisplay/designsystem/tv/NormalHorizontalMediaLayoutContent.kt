/*
 * Provides the default horizontal media slot content, an empty box that fills all available space
 * and ignores the ContentScale it receives.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

val defaultHorizontalMediaContent: @Composable BoxScope.(ContentScale) -> Unit = { _ ->
    Box(modifier = Modifier.fillMaxSize())
}
