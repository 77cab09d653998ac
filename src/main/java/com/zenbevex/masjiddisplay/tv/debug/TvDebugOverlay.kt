/*
 * Draws a developer control that is either a faint DEBUG button or an expanded panel. It holds no
 * state of its own. The caller owns enabled, forcedState and layoutMode, and must pass each
 * callback's effect back in as new arguments. Toggling, choosing a force state and changing the
 * layout only call the given lambdas.
 */
package com.zenbevex.masjiddisplay.tv.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenbevex.masjiddisplay.tv.NormalLayoutMode

/**
 * Developer overlay: a small toggle; when enabled, a panel that forces a display state, cycles
 * the layout and closes again.
 */
@Composable
fun TvDebugOverlay(
    enabled: Boolean,
    forcedState: TvForceState,
    layoutMode: NormalLayoutMode?,
    onToggleDebug: () -> Unit,
    onForceStateChange: (TvForceState) -> Unit,
    onLayoutModeChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collapsed, it is a 40%-opaque outlined button whose click asks the caller to expand. The
    // early return keeps the panel from also drawing.
    if (!enabled) {
        OutlinedButton(onClick = onToggleDebug, modifier = modifier.padding(8.dp).alpha(0.4f)) {
            Text(text = "DEBUG", color = Color.White, fontSize = 12.sp)
        }
        return
    }
    Column(
        modifier = modifier.padding(8.dp).width(240.dp)
            .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(12.dp))
            .padding(8.dp),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The close icon is the shared TvDebugOverlayContent lambda and calls the same toggle as
        // the collapsed button.
        IconButton(onClick = onToggleDebug, content = TvDebugOverlayContent.closeIcon)
        // Draws one button per TvForceState entry, in declaration order. The entry equal to
        // forcedState is gold with black text and the others are grey with white text.
        TvForceState.entries.forEach { state ->
            val selected = state == forcedState
            Button(
                onClick = { onForceStateChange(state) },
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (selected) Color(0xFFD9A931) else Color(0xFF3A3F47),
                    contentColor = if (selected) Color.Black else Color.White,
                ),
            ) {
                Text(text = state.label, fontSize = 14.sp)
            }
        }
        Button(onClick = onLayoutModeChange) {
            // A null layoutMode, or one whose theme is null, shows "Otomatis". The click passes no
            // mode, so the caller picks the next one.
            Text(text = "Layout: ${layoutMode?.theme?.displayName ?: "Otomatis"}", fontSize = 14.sp)
        }
    }
}
