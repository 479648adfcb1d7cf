/*
 * Renders the vehicle card for the on-demand confirmation screen. A titled card always shows an
 * edit pencil that calls the caller's action, and its body depends on whether a current vehicle is
 * loaded. With a vehicle, it shows the optional plate and a description line whose layout, and
 * whether an info warning appears, depends on the warning variant. Without a vehicle, it shows a
 * loading spinner.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mitavik.vehicles.R
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.OnDemandDrawables
import io.mitavik.ondemand.OnDemandResources
import io.mitavik.ondemand.confirmation.VehicleWarningVariant
import io.mitavik.ondemand.views.EditablePencilIndicator
import io.mitavik.ui.components.CenteredLoadingSpinner
import io.mitavik.ui.components.IconSpec
import io.mitavik.ui.components.TitleCard
import io.mitavik.ui.components.VerticalItemDetail
import io.mitavik.ui.components.VerticalItemDetailWithExtra
import io.mitavik.ui.view.message.MessageStyle
import io.mitavik.ui.view.message.MessageWithStringBody
import io.mitavik.utils.extensions.isNotNullOrEmpty

/**
 * Holds no state of its own, so each recomposition reads the current vehicle from the view state
 * and the variant passed in.
 */
@Composable
internal fun VehicleDetailsComponent(
    vehicleViewState: VehicleViewState,
    vehicleWarningVariant: VehicleWarningVariant,
    editVehicleAction: () -> Unit
) {
    // The pencil action is placed in the card header, outside the null check, so editing stays
    // reachable while the vehicle is still loading; the "editVehicle" test tag lets UI tests find
    // it.
    TitleCard(
        titleIcon = IconSpec(OnDemandDrawables.vehicleIcon),
        titleText = stringResource(id = R.string.vehicle_add_vehicle_step_label),
        actions = {
            EditablePencilIndicator(
                modifier = Modifier.testTag("editVehicle"),
                contentDescription = stringResource(OnDemandResources.editVehicleLabel),
                editVehicleAction = editVehicleAction
            )
        },
        content = {
            val details = vehicleViewState.currentVehicle

            if (details != null) {
                // Built only when a current vehicle exists, and stacks its rows top-down from the
                // start edge.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Plate
                    if (details.licensePlate.isNotNullOrEmpty()) {
                        // Skipped when the plate is null or empty, so the card then opens directly
                        // with the description.
                        VerticalItemDetail(
                            title = stringResource(OnDemandResources.plateLabel),
                            body = details.licensePlate.toString()
                        )
                        // Sits inside the plate check, so no extra gap appears above the
                        // description when there is no plate.
                        Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
                    }
                    // Description
                    val vehicleDescription = "${details.nickname} (${details.licenseState})"

                    // The description combines nickname and state, e.g. nickname "Work car" and
                    // state "CA" give "Work car (CA)". Any variant not matched below renders no
                    // description at all.
                    when (vehicleWarningVariant) {
                        VehicleWarningVariant.SmallInline -> {
                            // Uses the on-demand description label, while the other branches use
                            // the vehicles module's label, and passes an empty extra slot.
                            VerticalItemDetailWithExtra(
                                title = stringResource(id = OnDemandResources.vehicleDescriptionLabel),
                                body = vehicleDescription,
                                extra = {}
                            )
                        }

                        VehicleWarningVariant.LargeInCard -> {

                            VerticalItemDetail(
                                title = stringResource(id = R.string.vehicle_view_vehicle_description),
                                body = vehicleDescription
                            )

                            // Small gap between the description and the warning message below it.
                            Spacer(modifier = Modifier.height(AppTheme.spacing.small))

                            // Info-styled warning with an empty title, so only the body text
                            // carries the message.
                            MessageWithStringBody(
                                style = MessageStyle.INFO,
                                title = "",
                                body = stringResource(id = OnDemandResources.vehicleWarningMessage)
                            )
                        }

                        // Shows only the description in the card; no inline warning is drawn here.
                        VehicleWarningVariant.Dialog -> {
                            VerticalItemDetail(
                                title = stringResource(id = R.string.vehicle_view_vehicle_description),
                                body = vehicleDescription
                            )
                        }

                        else -> {
                            // nothing
                        }
                    }
                }
            } else {
                // Gives the card a minimum height of 60dp so it does not collapse while the
                // vehicle loads.
                CenteredLoadingSpinner(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 60.dp)
                )
            }
        }
    )
}
