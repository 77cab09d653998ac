/*
 * Reuses the unconfigured screen's pairing view, passing its challenge, host and port straight
 * through, and places a close button over it at the bottom centre.
 */
package com.zenbevex.masjiddisplay.tv.pairing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenbevex.masjiddisplay.protocol.PairingChallenge
import com.zenbevex.masjiddisplay.tv.UnconfiguredScreen

/** The pairing card over the running display, closed by its button. */
@Composable
fun TvOnDemandPairingOverlay(challenge: PairingChallenge?, host: String?, port: Int, onClick: () -> Unit) {
    // Box draws its children in order, so the button declared after UnconfiguredScreen lies on top
    // of it. onClick is how the caller dismisses the overlay.
    Box(modifier = Modifier.fillMaxSize()) {
        UnconfiguredScreen(challenge, host, port)
        Button(
            onClick = onClick,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
            content = closeOverlayLabel,
        )
    }
}
