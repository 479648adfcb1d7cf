/*
 * Compose buttons styled with the app theme's button shape and typography. The three MitaVik
 * variants put defaultButtonModifier before the caller's modifier, so every one of them gets the
 * themed height, minimum width and vertical padding first. GPayButton draws a black,
 * fixed-elevation button with no content inside its own padded box. LargeCallToActionButton is a
 * clipped, bordered Box that responds to clicks only when a handler is given.
 */
package io.mitavik.ui.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.R.string as StringRes

@Composable
fun GPayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Black,
        contentColor = Color.White,
        disabledBackgroundColor = Color.Black,
        disabledContentColor = Color.Black
    )

    // The outer 8dp padding comes before the caller's modifier, and the 120dp minimum width and
    // 48dp height come after it. The inner Button fills whatever space that leaves.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .then(modifier)
            .then(Modifier.defaultMinSize(minWidth = 120.dp).height(48.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The content lambda is empty, so only the black background and shape show. Elevation is
        // 1dp in every state, so pressing or disabling never changes the shadow.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxSize(),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 1.dp,
                pressedElevation = 1.dp,
                disabledElevation = 1.dp
            ),
            shape = AppTheme.shapes.button,
            colors = colors
        ) { }
    }
}

@Composable
fun LargeCallToActionButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // The Box is clipped before clickable, so the ripple stays inside the button shape; the border
    // is drawn after that.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(90.dp)
            .clip(AppTheme.shapes.button)
            .clickable(
                enabled = onClick != null,
                onClick = remember<() -> Unit>(onClick) { { onClick?.invoke() } }
            )
            .border(
                width = AppTheme.dimens.borderWidth,
                color = AppTheme.colors.materialColors().primary,
                shape = AppTheme.shapes.button
            ),
        contentAlignment = Alignment.Center,
        content = content
    )
}

@Composable
fun MitaVikButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    text: String,
    loading: Boolean = false
) {
    // The default height is applied before the caller's modifier, so a height inside that modifier
    // is bounded by it and cannot change the button's height.
    Button(
        onClick = onClick,
        modifier = Modifier
            .defaultButtonModifier()
            .then(modifier),
        enabled = enabled,
        colors = colors,
        shape = AppTheme.shapes.button
    ) {
        // While loading, the spinner takes the text's place. The text argument is ignored until
        // loading is false again.
        if (loading) {
            val loadingString = stringResource(StringRes.loading)
            // clearAndSetSemantics drops the spinner's own semantics and exposes only the
            // localized loading string as the description. remember is keyed on that string, so a
            // locale change rebuilds the lambda.
            Box(
                modifier = Modifier.clearAndSetSemantics(
                    remember<SemanticsPropertyReceiver.() -> Unit>(loadingString) {
                        { this[SemanticsProperties.ContentDescription] = listOf(loadingString) }
                    }
                ),
                contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(AppTheme.dimens.loaderSize),
                    color = colors.contentColor(enabled).value,
                    strokeWidth = 3.dp
                )
            }
        } else {
            Text(
                text = text,
                style = AppTheme.typography.materialTypography().button
            )
        }
    }
}

@Composable
fun MitaVikOutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(contentColor = Color.Black),
    text: String
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .defaultButtonModifier()
            .then(modifier),
        enabled = enabled,
        colors = colors,
        shape = AppTheme.shapes.button,
        border = BorderStroke(1.dp, colors.contentColor(enabled).value)
    ) {
        Text(
            text = text,
            style = AppTheme.typography.materialTypography().button
        )
    }
}

@Composable
fun MitaVikTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    type: ButtonType = ButtonType.Secondary,
    text: String,
    icon: Pair<Int, Int>? = null
) {
    // One color from the type is used for both the label and the icon tint, which keeps the two
    // matching.
    val contentColor = type.getColor()
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .defaultButtonModifier()
            .then(modifier),
        enabled = enabled,
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.textButtonColors(contentColor = contentColor),
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In icon, the first value is a drawable resource and the second is a string resource
            // used as its content description. With no icon, only the text is shown.
            if (icon != null) {
                Image(
                    painter = painterResource(icon.first),
                    contentDescription = stringResource(icon.second),
                    modifier = Modifier.padding(end = AppTheme.dimens.iconSpacing),
                    colorFilter = ColorFilter.tint(contentColor)
                )
            }
            Text(
                text = text,
                style = AppTheme.typography.materialTypography().button
            )
        }
    }
}

/**
 * composed lets the body read AppTheme dimensions during composition at each place the modifier is
 * used. The vertical padding comes after the fixed height, so it is taken from inside that height
 * rather than added to it.
 */
private fun Modifier.defaultButtonModifier(): Modifier = composed {
    this
        .height(AppTheme.dimens.buttonHeight)
        .defaultMinSize(minWidth = AppTheme.dimens.buttonMinWidth)
        .padding(vertical = AppTheme.dimens.buttonVerticalPadding)
}
