package io.mitavik.core.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import io.mitavik.core.theme.palette.AppColorPalette
import io.mitavik.core.theme.palette.EditableColorPaletteProvider
import io.mitavik.core.theme.palette.PaletteColors

/**
 * The app's colors: a palette, light or dark.
 */
class AppColors(private val palette: PaletteColors, private val isDarkTheme: Boolean) {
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

    fun defaultColors() = AppColors(PaletteColors(AppColorPalette.MITAVIK), false)
}

/**
 * The palette set in EditableColorPaletteProvider, else the default one.
 */
object PaletteSelector {
    fun select(): PaletteColors = if (EditableColorPaletteProvider.isDefaultPaletteSet) {
        EditableColorPaletteProvider.instance
    } else {
        PaletteColors(AppColorPalette.MITAVIK)
    }
}
