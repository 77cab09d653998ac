/*
 * Gives caller-supplied media a full-size, centred box and passes the chosen ContentScale, Crop by
 * default, into the content lambda. The box draws nothing itself. The preview fills the slot with
 * plain text.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview

/**
 * Slot for rendered media (image/video).
 */
@Composable
fun MediaSurface(
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    content: @Composable BoxScope.(ContentScale) -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Only forwards contentScale; the content decides whether to use it.
        content(contentScale)
    }
}

@Preview(name = "MediaSurface — slot host")
@Composable
private fun MediaSurfacePreview() {
    MediaSurface(
        content = {
            Text(
                text = "Media slot",
            )
        },
    )
}
