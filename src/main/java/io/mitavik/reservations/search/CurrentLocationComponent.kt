/*
 * Shows a row with a current-location icon followed by a location label. The active flag changes
 * only the icon tint, dimming the theme's primary color to the disabled content alpha. The text
 * stays in full primary color either way.
 */
package io.mitavik.reservations.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.mitavik.core.theme.AppTheme
import io.mitavik.reservations.R

@Composable
fun CurrentLocationComponent(
    location: String,
    active: Boolean = true,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both branches use the primary color. The inactive branch keeps the same hue and lowers
        // its alpha to ContentAlpha.disabled.
        val tint = if (active) ColorFilter.tint(AppTheme.colors.materialColors().primary) else ColorFilter.tint(AppTheme.colors.materialColors().primary.copy(alpha = ContentAlpha.disabled))
        Image(
            painter = painterResource(R.drawable.ic_current_location_24dp),
            contentDescription = stringResource(id = R.string.content_description_current_location_icon),
            colorFilter = tint
        )
        Text(
            text = location,
            modifier = Modifier.padding(start = AppTheme.spacing.small),
            color = AppTheme.colors.materialColors().primary,
        )
    }
}
