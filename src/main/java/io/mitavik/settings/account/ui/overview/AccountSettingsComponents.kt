/*
 * Draws one full-width settings row at the theme's row height: a leading icon and one-line title
 * on the left, and a fixed trailing icon on the right. Callers choose only the title and leading
 * icon; the trailing icon always comes from this module's resources.
 */
package io.mitavik.settings.account.ui.overview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.mitavik.core.theme.AppTheme
import io.mitavik.settings.account.R

@Composable
fun AccountSettingsRowComponent(
    title: String,
    @DrawableRes iconResource: Int,
    @StringRes iconContentDescription: Int,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so width and height are applied after it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(AppTheme.dimens.rowHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As the only weighted child, this row takes all width left once the trailing icon is
        // measured, so long titles shrink instead of pushing that icon out.
        Row(
            modifier = Modifier
                .padding(start = AppTheme.spacing.medium)
                .weight(.8f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 35dp width keeps titles aligned across rows whatever the drawable's size.
            Image(
                painter = painterResource(id = iconResource),
                contentDescription = stringResource(id = iconContentDescription),
                modifier = Modifier.width(35.dp)
            )
            // One line with an ellipsis keeps long titles from wrapping inside the fixed row
            // height.
            Text(
                text = title,
                modifier = Modifier.padding(start = AppTheme.spacing.medium),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.materialTypography().body1
            )
        }

        // Padding on both sides holds it a medium spacing from the row's end edge.
        Image(
            painter = painterResource(id = R.drawable.row_trailing_icon),
            contentDescription = stringResource(id = R.string.row_trailing_icon_description),
            modifier = Modifier.padding(start = AppTheme.spacing.medium, end = AppTheme.spacing.medium)
        )
    }
}
