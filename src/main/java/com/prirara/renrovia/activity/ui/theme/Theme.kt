/*
 * Applies the app's Material theme: it chooses the dark or light palette and wraps the content in
 * MaterialTheme with the app's typography and shapes. Both palettes are built once at file level
 * and share primaryVariant and secondary, differing only in primary.
 */
package com.prirara.renrovia.activity.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val darkColorPalette = darkColors(
    primary = FuroColors.darkPrimary(),
    primaryVariant = FuroColors.primaryVariant(),
    secondary = FuroColors.secondary()
)

private val lightColorPalette = lightColors(
    primary = FuroColors.lightPrimary(),
    primaryVariant = FuroColors.primaryVariant(),
    secondary = FuroColors.secondary()
)

@Composable
fun RenroViaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val colors = if (darkTheme) {
        darkColorPalette
    } else {
        lightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = FuroTypography.get(),
        shapes = FuroShapes.get(),
        content = content
    )
}
