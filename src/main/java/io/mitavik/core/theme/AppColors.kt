/*
 * Builds the app's color set from a mutable palette and a dark-mode flag, and turns it into
 * Material colors. Getters such as text, primaryIcon and destructive read the palette on each
 * access, so later edits to the palette show through; the other named colors are fixed values.
 * AppColorsProvider creates instances, and PaletteSelector chooses which palette to build from.
 */
package io.mitavik.core.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import io.mitavik.core.theme.palette.AppColorPalette
import io.mitavik.core.theme.palette.EditableColorPaletteProvider
import io.mitavik.core.theme.palette.PaletteColors

/**
 * The app's colors: a palette, light or dark, and the named colors the components use.
 */
class AppColors(val palette: PaletteColors, private val isDarkTheme: Boolean) {
    /**
     * This is a getter rather than a stored copy, so a palette color changed after construction is
     * picked up.
     */
    val text: Color get() = palette.onBackground
    val blackText: Color = Color.Black
    val primaryIcon: Color get() = palette.primary
    val barColor: Color get() = palette.background
    val border: Color = Color(0xFFBDBDBD)
    val divider: Color = Color(0xFFE0E0E0)
    val neutral: Color = Color(0xFF616161)
    val destructive: Color get() = palette.error
    val informational: Color = Color(0xFF0277BD)
    val textPositive: Color = Color(0xFF2E7D32)

    /**
     * The dark scheme passes only primary, secondary, error and their on-colors. Background,
     * surface and their on-colors take darkColors' defaults, so palette.background and
     * palette.surface apply only in the light scheme.
     */
    fun materialColors(): Colors = if (isDarkTheme) {
        darkColors(
            primary = palette.primary,
            primaryVariant = palette.primaryVariant,
            secondary = palette.secondary,
            secondaryVariant = palette.secondaryVariant,
            error = palette.error,
            onPrimary = palette.onPrimary,
            onSecondary = palette.onSecondary,
            onError = palette.onError
        )
    } else {
        lightColors(
            primary = palette.primary,
            primaryVariant = palette.primaryVariant,
            secondary = palette.secondary,
            secondaryVariant = palette.secondaryVariant,
            background = palette.background,
            surface = palette.surface,
            error = palette.error,
            onPrimary = palette.onPrimary,
            onSecondary = palette.onSecondary,
            onBackground = palette.onBackground,
            onSurface = palette.onSurface,
            onError = palette.onError
        )
    }
}

object AppColorsProvider {
    fun provide(palette: PaletteColors, isDarkTheme: Boolean) = AppColors(palette, isDarkTheme)

    /**
     * The default palette in the light scheme; the default typography takes its text color from
     * this.
     */
    fun defaultColors() = AppColors(PaletteColors(AppColorPalette.MITAVIK), false)
}

/**
 * The palette set in EditableColorPaletteProvider, else the default one.
 */
object PaletteSelector {
    /**
     * When the flag is set, the palette held by EditableColorPaletteProvider is returned.
     * Otherwise each call builds a fresh default palette, so edits to one returned default do not
     * reach the next.
     */
    fun select(): PaletteColors = if (EditableColorPaletteProvider.isDefaultPaletteSet) {
        EditableColorPaletteProvider.instance
    } else {
        PaletteColors(AppColorPalette.MITAVIK)
    }
}
