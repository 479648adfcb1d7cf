package io.mitavik.ui.components

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.mitavik.core.theme.AppTheme

/**
 * A top app bar with a title and a navigation icon at its start.
 */
@Composable
fun TopBar(
    title: String,
    titleTextColor: Color = AppTheme.colors.text,
    iconContent: @Composable () -> Unit,
    backgroundColor: Color = Color.White,
) {
    TopAppBar(
        title = { Text(text = title, color = titleTextColor) },
        navigationIcon = iconContent,
        backgroundColor = backgroundColor,
    )
}
