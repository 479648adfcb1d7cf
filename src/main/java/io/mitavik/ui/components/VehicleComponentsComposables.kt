/*
 * Provides a composable lambda, run in a Box scope, that lays out a tinted plus icon followed by a
 * vehicle button label in one vertically centered row. Strings, colors, spacing and text style all
 * come from resources or AppTheme, so theme or locale changes flow through without edits here.
 */
package io.mitavik.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.R.drawable as DrawableRes
import io.mitavik.ui.R.string as StringRes

internal object VehicleComponentsComposables {
    /**
     * The BoxScope receiver means this lambda can only be invoked inside a Box content block; the
     * Row inside it starts at the leading edge.
     */
    val vehicleComponentsLambda: @Composable BoxScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Because size(20.dp) comes before padding, the end padding is taken from inside the
            // 20dp box, so the drawn icon narrows by iconSpacing rather than the row growing
            // wider; swapping the two modifiers would widen the slot instead.
            Image(
                painter = painterResource(id = DrawableRes.plusIcon),
                contentDescription = stringResource(id = StringRes.plusIconDescription),
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = AppTheme.dimens.iconSpacing),
                colorFilter = ColorFilter.tint(AppTheme.colors.primaryIcon),
            )

            // The label is read from string resources, so it follows the device locale; its style
            // is subtitle1 from the theme's Material typography.
            Text(
                text = stringResource(id = StringRes.vehicleButtonLabel),
                style = AppTheme.typography.materialTypography().subtitle1,
            )
        }
    }
}
