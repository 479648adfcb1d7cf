package io.mitavik.core.theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes the typography and shapes are built from.
 */
class AppDims(val cornerRadius: Dp = 4.dp, val bodyTextSize: TextUnit = 16.sp)

object AppDimsProvider {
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

    fun defaultTypography() = provide(AppDimsProvider.defaultDims(), AppColorsProvider.defaultColors())
}

class AppShapes(private val material: Shapes) {
    fun materialShapes() = material
}

object AppShapesProvider {
    fun provide(dims: AppDims) = AppShapes(
        Shapes(
            small = RoundedCornerShape(dims.cornerRadius),
            medium = RoundedCornerShape(dims.cornerRadius),
            large = RoundedCornerShape(dims.cornerRadius * 2)
        )
    )

    fun defaultShapes() = provide(AppDimsProvider.defaultDims())
}
