/*
 * Builds the app's Compose theme. Dims and colors are resolved first, and the default typography
 * and shapes are derived from them. All four values are published through static composition
 * locals for app code and converted into MaterialTheme values for Material components.
 */
package io.mitavik.core.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * When read outside AppTheme, each local falls back to its provider's default value.
 */
val LocalAppColors = staticCompositionLocalOf { AppColorsProvider.defaultColors() }
val LocalAppDims = staticCompositionLocalOf { AppDimsProvider.defaultDims() }
val LocalAppTypography = staticCompositionLocalOf { AppTypographyProvider.defaultTypography() }
val LocalAppShapes = staticCompositionLocalOf { AppShapesProvider.defaultShapes() }

/**
 * Later parameter defaults read earlier ones, so a custom dims or colors argument also changes the
 * default typography and shapes.
 */
@Composable
fun AppTheme(
    dims: AppDims = AppDimsProvider.provide(),
    colors: AppColors = AppColorsProvider.provide(
        palette = PaletteSelector.select(),
        isDarkTheme = isSystemInDarkTheme()
    ),
    typography: AppTypography = AppTypographyProvider.provide(dims = dims, colors = colors),
    shapes: AppShapes = AppShapesProvider.provide(dims = dims),
    content: @Composable () -> Unit
) {
    // Tint the status bar with the theme's primary color
    val systemUiController = rememberSystemUiController()
    // This runs directly in composition, so the color is reapplied whenever AppTheme recomposes.
    systemUiController.setStatusBarColor(
        color = colors.materialColors().primary
    )

    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppDims provides dims,
        LocalAppTypography provides typography,
        LocalAppShapes provides shapes,
    ) {
        MaterialTheme(
            colors = colors.materialColors(),
            typography = typography.materialTypography(),
            shapes = shapes.materialShapes(),
            content = content
        )
    }
}
