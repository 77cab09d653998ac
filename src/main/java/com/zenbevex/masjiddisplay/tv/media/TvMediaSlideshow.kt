/*
 * Shows a full-screen, image-only slideshow of the given media items, or a plain patterned
 * background when the list is empty. A coroutine effect advances a remembered index on a fixed
 * interval, and the current item's file becomes two Coil requests: a large decode for display and
 * a small one for a blurred backdrop. A change of request pair drives a crossfade between slides.
 * When Fit is requested, it is swapped for a width-matching scale and the blurred backdrop fills
 * the space around the image.
 */
package com.zenbevex.masjiddisplay.tv.media

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import com.zenbevex.masjiddisplay.designsystem.MasjidDisplayColors
import kotlinx.coroutines.delay

// Scales uniformly so the source width matches the destination width.
private val FitWidthContentScale: ContentScale = object : ContentScale {
    // A zero source width would divide by zero, so it falls back to 1. Otherwise one factor serves
    // both axes: a 960-wide source in a 1920-wide box gets 2.0, so tall images may overflow
    // vertically and wide ones leave bands.
    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
        val scale = if (srcSize.width == 0f) {
            1f
        } else {
            dstSize.width / srcSize.width
        }
        return ScaleFactor(scaleX = scale, scaleY = scale)
    }
}

@Composable
fun TvMediaSlideshow(
    mediaItems: List<TvMediaItem>,
    modifier: Modifier = Modifier,
    rotationIntervalMillis: Long = 15_000,
    scale: ContentScale = ContentScale.Crop,
) {
    // Returns before any state or effect is created, so an empty list never starts rotation.
    if (mediaItems.isEmpty()) {
        DefaultTvPatternBackground(modifier = modifier)
        return
    }

    // Keyed on the list, so a new list restarts at the first item.
    var currentIndex by remember(mediaItems) { mutableIntStateOf(0) }

    // Restarts whenever the list or interval changes. With one item the effect exits and never
    // rotates.
    LaunchedEffect(mediaItems, rotationIntervalMillis) {
        if (mediaItems.size <= 1) {
            return@LaunchedEffect
        }

        // Waiting first gives the initial slide a full interval on screen.
        delay(rotationIntervalMillis)
        while (true) {
            // Wraps around: with 3 items, index 2 advances to 0.
            currentIndex = (currentIndex + 1) % mediaItems.size
            delay(rotationIntervalMillis)
        }
    }

    // Clamps the index into the current list's range before indexing.
    val safeIndex = currentIndex.coerceIn(0, mediaItems.lastIndex)
    val currentMedia = mediaItems[safeIndex]
    val context = LocalContext.current
    // Rebuilt only when the file changes. The decode is capped near 1920x1080, and the inexact
    // precision permits a non-exact decoded size.
    val request = remember(currentMedia.file) {
        ImageRequest.Builder(context)
            .data(currentMedia.file)
            .size(coil.size.Size(1920, 1080))
            .precision(Precision.INEXACT)
            .crossfade(true)
            .build()
    }
    // Blurred backdrop uses a small decode.
    val backdropRequest = remember(currentMedia.file) {
        ImageRequest.Builder(context)
            .data(currentMedia.file)
            .size(coil.size.Size(360, 200))
            .precision(Precision.INEXACT)
            .build()
    }
    // Only Fit is replaced; any other scale passes through unchanged.
    val mediaContentScale = if (scale == ContentScale.Fit) FitWidthContentScale else scale

    // The pair of requests is the crossfade key, so each slide change fades over 800 ms.
    Crossfade(
        targetState = request to backdropRequest,
        modifier = modifier.fillMaxSize(),
        animationSpec = tween(durationMillis = 800),
        label = "TvMediaSlideshowCrossfade",
    ) { (activeRequest, activeBackdropRequest) ->
        Box(modifier = Modifier.fillMaxSize()) {
            if (scale == ContentScale.Fit) {
                // Blurred backdrop behind the fitted image.
                AsyncImage(
                    model = activeBackdropRequest,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .blur(radius = 20.dp),
                    contentScale = ContentScale.Crop,
                )
            }
            AsyncImage(
                model = activeRequest,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = mediaContentScale,
            )
            // An 8% black overlay lies over every slide.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.08f)),
            )
        }
    }
}

/**
 * Fills with the muted surface colour and a 4% accent tint on top.
 */
@Composable
fun DefaultTvPatternBackground(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MasjidDisplayColors.surfaceMuted),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MasjidDisplayColors.Accent.copy(alpha = 0.04f)),
        )
    }
}
