/*
 * Holds the theme values that composables read through AppTheme: colors, dimensions, spacing,
 * typography and shapes, each taken from a composition local. The provider objects build these
 * values. Typography is derived from AppDims and AppColors, and shapes from AppDims. A change to a
 * dimension such as cornerRadius or bodyTextSize therefore reaches them only when they are rebuilt
 * from the new AppDims. The default* methods chain from the default dimensions and the default
 * light colors.
 */
package io.mitavik.core.theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The theme values as read by the components: AppTheme.colors, AppTheme.dimens and so on give the
 * values provided by the enclosing AppTheme(...), or the defaults outside it.
 */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val dimens: AppDims
        @Composable @ReadOnlyComposable get() = LocalAppDims.current
    val spacing: AppSpacing
        /**
         * A shortcut for dimens.spacing, read from the same local as dimens.
         */
        @Composable @ReadOnlyComposable get() = LocalAppDims.current.spacing
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = LocalAppShapes.current
}

class AppSpacing(val small: Dp = 8.dp, val medium: Dp = 16.dp, val large: Dp = 24.dp)

/**
 * Sizes the typography, shapes and components are built from.
 */
class AppDims(
    val cornerRadius: Dp = 4.dp,
    val bodyTextSize: TextUnit = 16.sp,
    val spacing: AppSpacing = AppSpacing(),
    val verticalPadding: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val verticalSpacing: Dp = 8.dp,
    val horizontalSpacing: Dp = 16.dp,
    val itemSpacing: Dp = 8.dp,
    val contentPadding: Dp = 16.dp,
    val iconSpacing: Dp = 8.dp,
    val borderWidth: Dp = 1.dp,
    val loaderSize: Dp = 24.dp,
    val buttonHeight: Dp = 56.dp,
    val buttonMinWidth: Dp = 120.dp,
    val buttonVerticalPadding: Dp = 4.dp,
    val rowHeight: Dp = 56.dp
)

object AppDimsProvider {
    /**
     * Both methods return AppDims with every parameter at its default.
     */
    fun provide() = AppDims()

    fun defaultDims() = AppDims()
}

class AppTypography(private val material: Typography) {
    fun materialTypography() = material
}

object AppTypographyProvider {
    fun provide(dims: AppDims, colors: AppColors) = AppTypography(
        Typography(
            body1 = TextStyle(fontSize = dims.bodyTextSize, color = colors.materialColors().onBackground)
        )
    )

    /**
     * Default dims plus default light colors, so body1 is 16.sp in the light onBackground color.
     */
    fun defaultTypography() = provide(AppDimsProvider.defaultDims(), AppColorsProvider.defaultColors())
}

class AppShapes(private val material: Shapes) {
    fun materialShapes() = material

    /**
     * button and rounded both use shapes built from the same cornerRadius; with the 4.dp default,
     * both have 4.dp corners.
     */
    val button: Shape get() = material.small
    val rounded: Shape get() = material.medium
}

object AppShapesProvider {
    /**
     * small and medium use cornerRadius, and large doubles it: 4.dp gives 8.dp.
     */
    fun provide(dims: AppDims) = AppShapes(
        Shapes(
            small = RoundedCornerShape(dims.cornerRadius),
            medium = RoundedCornerShape(dims.cornerRadius),
            large = RoundedCornerShape(dims.cornerRadius * 2)
        )
    )

    fun defaultShapes() = provide(AppDimsProvider.defaultDims())
}
