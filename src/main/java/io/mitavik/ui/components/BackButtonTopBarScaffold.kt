/*
 * Builds a screen scaffold whose top bar shows a title and a back arrow button that calls
 * onBackButtonPressed when tapped. The title, colors and button are handed to TopBar, with the
 * button passed as a slot, and the caller's content lambda is rendered as the scaffold body.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.R.string as StringRes

/**
 * Only title and onBackButtonPressed are required; colors fall back to AppTheme values and a white
 * bar, and content defaults to an empty body.
 */
@Composable
fun BackButtonTopBarScaffold(
    modifier: Modifier = Modifier,
    title: String,
    titleTextColor: Color = AppTheme.colors.blackText,
    iconTint: Color = AppTheme.colors.primaryIcon,
    barBackgroundColor: Color = Color.White,
    onBackButtonPressed: () -> Unit,
    content: @Composable () -> Unit = { },
) {
    // The back button gets a touch area of at least 48 by 48 dp and carries the layout id
    // "topBar".
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                title = title,
                titleTextColor = titleTextColor,
                iconContent = {
                    IconButton(
                        modifier =
                        Modifier
                            .defaultMinSize(
                                minWidth = 48.dp,
                                minHeight = 48.dp,
                            ).layoutId("topBar"),
                        onClick = onBackButtonPressed,
                    ) {
                        // The spoken label comes from the back_button string resource, so
                        // accessibility services can announce the button.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = stringResource(StringRes.back_button),
                            tint = iconTint,
                        )
                    }
                },
                backgroundColor = barBackgroundColor,
            )
        },
        content = {
            content()
        },
    )
}
