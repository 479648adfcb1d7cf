/*
 * Maps each button kind to a color taken from the current app theme.
 */
package io.mitavik.ui.components.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.mitavik.core.theme.AppTheme

enum class ButtonType {
    Primary, Secondary, Neutral, Destructive, Informational;

    @Composable
    fun getColor(): Color = when (this) {
        Primary -> AppTheme.colors.materialColors().primary
        Secondary -> AppTheme.colors.materialColors().secondary
        Neutral -> AppTheme.colors.neutral
        Destructive -> AppTheme.colors.destructive
        Informational -> AppTheme.colors.informational
    }
}
