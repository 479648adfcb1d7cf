package io.mitavik.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.mitavik.core.theme.AppTheme

/**
 * Displays a vertical item detail including a [title] and a [body] text,
 * stacked on top of each other.
 */
@Composable
fun VerticalItemDetail(title: String, body: String) {
    // No wrapping container: both Texts are emitted into the caller's layout, so they stack only
    // inside a Column, as VerticalTwoItemDetail provides. In a Row they would sit side by side.
    Text(
        text = title,
        color = AppTheme.colors.text,
        style = AppTheme.typography.materialTypography().body1
    )

    Text(
        text = body,
        modifier = Modifier.padding(top = AppTheme.spacing.medium),
        color = AppTheme.colors.materialColors().onSurface,
        style = AppTheme.typography.materialTypography().subtitle1
    )
}

/**
 * Displays a vertical item detail including a [title] and a [body] text,
 * stacked on top of each other and an [extra] [RowScope] composable displayed
 * next to the body.
 */
@Composable
fun VerticalItemDetailWithExtra(
    title: String,
    body: String,
    extra: @Composable (RowScope.() -> Unit)? = null
) {
    // Like VerticalItemDetail, this title and the Row are emitted straight into the caller's
    // layout.
    Text(
        text = title,
        color = AppTheme.colors.text,
        style = AppTheme.typography.materialTypography().body1
    )

    // SpaceBetween pushes the extra to the far end. Without an extra, the body simply sits at the
    // start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = body,
            color = AppTheme.colors.materialColors().onSurface,
            style = AppTheme.typography.materialTypography().subtitle1
        )

        if (extra != null) {
            // Called with the Row as receiver, so extra can use RowScope modifiers such as weight
            // or align.
            extra.invoke(this)
        }
    }
}

/**
 * Displays two detail items stacked vertically.
 *
 * @param title1               Label of the first detail item.
 * @param body1                Value of the first detail item.
 * @param title2               Label of the second detail item.
 * @param body2                Value of the second detail item.
 * @param callout              Optional composable shown next to the second value.
 */
@Composable
fun VerticalTwoItemDetail(
    modifier: Modifier = Modifier,
    title1: String,
    body1: String,
    title2: String,
    body2: String,
    callout: @Composable (RowScope.() -> Unit)? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalItemDetail(title1, body1)
        // The large gap between the two items is wider than the medium gap between each title and
        // its body.
        Spacer(Modifier.height(AppTheme.spacing.large))
        VerticalItemDetailWithExtra(title2, body2, callout)
    }
}
