/*
 * Builds lazy-list content that renders one full-width clickable row per signage zone, showing its
 * location name. The instance is itself a (LazyListScope) -> Unit, so it can be passed wherever
 * such a function is expected. Tapping a row passes that row's zone to onSelection.
 */
package io.mitavik.ondemand.creation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import io.mitavik.core.theme.AppTheme
import io.mitavik.repo.ondemand.domain.models.SignageZone

internal class SignageZonesListContent(
    private val signageZones: List<SignageZone>,
    private val onSelection: (SignageZone) -> Unit
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyListScope: LazyListScope) {
        // Adds one item per zone, in list order; an empty list adds none.
        lazyListScope.items(signageZones) {
            // The clickable modifier comes before padding, so taps on the padded area also select
            // the zone.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelection(it) }
                    .padding(vertical = AppTheme.spacing.small),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A zone without a name still gets its (empty) clickable row
                Text(
                    text = it.locationName ?: return@Row,
                    style = AppTheme.typography.materialTypography().subtitle1.copy(fontWeight = FontWeight.Normal)
                )
            }
        }
    }
}
