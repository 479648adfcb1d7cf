/*
 * Shows a confirmation dialog asking whether to park with a chosen vehicle, driven entirely by a
 * nullable state object and three caller-supplied callbacks. Nothing is drawn unless the state
 * exists and its visibility flag is set. Dismissing or choosing "Change Vehicle" calls
 * clearStateAction, and only "Start Parking" calls completeCheckoutAction.
 */
package io.mitavik.ondemand.confirmation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.mitavik.core.theme.AppTheme
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.components.button.MitaVikTextButton

@Composable
fun ConfirmVehicleAlertDialogComponent(
    confirmVehicleInfoState: ConfirmVehicleInfoState?,
    clearStateAction: () -> Unit,
    changeVehicleAction: () -> Unit,
    completeCheckoutAction: () -> Unit,
) {
    // A null state means no dialog at all, so callers hide it by passing null or clearing the
    // flag.
    if (confirmVehicleInfoState == null) return
    if (confirmVehicleInfoState.isVehicleDialogVisible) { // if showDialog, true
        // The vehicle must be non-null whenever the dialog is visible, or the !! throws; after it,
        // later accesses need no !!. Example: nickname "Work", plate "ABC123", state "CA" gives
        // "Park with Work - ABC123 (CA)?", and with no nickname gives "Park with ABC123 (CA)?".
        val parkWithString =
            if (confirmVehicleInfoState.vehicle!!.nickname != null) {
                "Park with ${confirmVehicleInfoState.vehicle.nickname} - ${confirmVehicleInfoState.vehicle.licensePlate} (${confirmVehicleInfoState.vehicle.licenseState})?"
            } else {
                "Park with ${confirmVehicleInfoState.vehicle.licensePlate} (${confirmVehicleInfoState.vehicle.licenseState})?"
            }
        // The dialog only disappears when the caller's state changes, so dismissal relies on
        // clearStateAction updating that state.
        AlertDialog(
            onDismissRequest = { clearStateAction() },
            title = {
                Text(
                    text = parkWithString,
                    style = AppTheme.typography.materialTypography().h5,
                )
            },
            text = {},
            buttons = {
                Row(
                    modifier =
                        Modifier
                            .padding(
                                start = AppTheme.dimens.horizontalPadding,
                                end = AppTheme.dimens.horizontalPadding,
                            ).fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // State is cleared before changeVehicleAction runs, so the change flow starts
                    // after this dialog's state is reset.
                    MitaVikTextButton(
                        text = "Change Vehicle",
                        onClick = {
                            clearStateAction()
                            changeVehicleAction()
                        },
                    )
                    // This button does not clear the state, so the dialog stays visible unless
                    // completeCheckoutAction or the caller changes it.
                    MitaVikButton(
                        text = "Start Parking",
                        onClick = { completeCheckoutAction() },
                    )
                }
            },
        )
    }
}
