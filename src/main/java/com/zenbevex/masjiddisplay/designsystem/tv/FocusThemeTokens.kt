/*
 * Groups six colors for focused TV styling; only border may be null, and it defaults to null.
 */
package com.zenbevex.masjiddisplay.designsystem.tv

import androidx.compose.ui.graphics.Color

data class FocusThemeTokens(
    val background: Color,
    val surface: Color,
    val text: Color,
    val secondary: Color,
    val accent: Color,
    val border: Color? = null,
)
