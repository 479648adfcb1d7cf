/*
 * Builds the location card on the confirmation screen from a LocationDetailsViewState. It formats
 * the zone's signage code, with the location name appended when one exists, and adds the license
 * plate as a second row only when a plate is present.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandDrawables
import io.mitavik.ondemand.OnDemandResources
import io.mitavik.ui.components.IconSpec
import io.mitavik.ui.components.TitleCard
import io.mitavik.ui.components.VerticalItemDetail
import io.mitavik.utils.extensions.isNotNullOrEmpty

@Composable
internal fun LocationDetailsComponent(
    locationDetailsViewState: LocationDetailsViewState,
) {
    // Only null selects the short form, so with signageCode 1234, null gives "# 1234" and "Lot B"
    // gives "# 1234 (Lot B)". An empty name still takes the else branch and yields "# 1234 ()".
    val locationDetails = when (locationDetailsViewState.zoneDetails.locationName) {
        null -> "# ${locationDetailsViewState.zoneDetails.signageCode}"
        else -> "# ${locationDetailsViewState.zoneDetails.signageCode} (${locationDetailsViewState.zoneDetails.locationName})"
    }

    TitleCard(
        titleIcon = IconSpec(OnDemandDrawables.location),
        titleText = stringResource(OnDemandResources.locationDetailsTitle),
        content = {
            VerticalItemDetail(title = stringResource(OnDemandResources.locationNumberLabel), body = locationDetails)

            if (locationDetailsViewState.licensePlate.isNotNullOrEmpty()) {
                // The spacer sits inside the same check as the plate row, so no stray gap is left
                // when the plate is absent.
                Spacer(modifier = Modifier.height(AppTheme.dimens.itemSpacing))
                VerticalItemDetail(title = stringResource(OnDemandResources.secondaryNumberLabel), body = "# ${locationDetailsViewState.licensePlate}")
            }
        },
    )
}
