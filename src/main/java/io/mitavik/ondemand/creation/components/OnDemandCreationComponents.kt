/*
 * Compose pieces for a parking-session creation screen: sections for payments, amenities,
 * vehicles, map, duration, gated access and the confirm button, plus several alert dialogs and a
 * duration bottom sheet. Most sections decide for themselves whether to draw anything, from the
 * zone type and the current CreationDialog error, and return early with no UI otherwise, so a
 * caller can place them all unconditionally. Error classification goes through the private
 * extensions hasPaymentError and isVehicleErrorShown. The duration sheet keeps its own picker-type
 * state, which resolveDurationType derives from the options.
 */
package io.mitavik.ondemand.creation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.mitavik.ondemand.formatting.formatDuration
import io.mitavik.api.shared.models.payments.PaymentOptionsResponse
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.core.theme.AppTheme
import io.mitavik.durationpicker.components.DurationBottomSheetContent
import io.mitavik.durationpicker.components.DurationPickerDisplay
import io.mitavik.durationpicker.components.DurationTypeEnum
import io.mitavik.ondemand.R
import io.mitavik.ondemand.creation.CreationDialog
import io.mitavik.ondemand.creation.CreationDialog.ErrorState
import io.mitavik.ondemand.creation.CreationDialog.NotAllowedError
import io.mitavik.ondemand.views.MaxParkingMessage
import io.mitavik.ondemand.views.messages.StartStopPriceMessage
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.repo.ondemand.domain.models.ParkingNotAllowedError
import io.mitavik.repo.payments.util.BillingMethodFilters
import io.mitavik.ui.components.AcceptedPaymentsList
import io.mitavik.ui.components.AddVehicleLargeButton
import io.mitavik.ui.components.RadioItem
import io.mitavik.ui.components.VehicleSelector
import io.mitavik.ui.components.amenity.AmenitiesList
import io.mitavik.ui.components.amenity.AmenityUI
import io.mitavik.ui.components.button.ButtonType
import io.mitavik.ui.components.button.MitaVikButton
import io.mitavik.ui.components.button.MitaVikTextButton
import io.mitavik.ui.maps.OnDemandMap
import io.mitavik.ondemand.markers.ZonePinIconFactory
import io.mitavik.repo.ondemand.domain.models.DurationOptions
import io.mitavik.repo.ondemand.domain.models.pricing.PricingInfo
import io.mitavik.ondemand.payments.getAcceptedPayments
import io.mitavik.repo.ondemand.domain.models.Amenity
import io.mitavik.repo.ondemand.domain.models.ParkingTimeInfo
import io.mitavik.repo.ondemand.domain.models.Restriction
import io.mitavik.repo.ondemand.domain.models.SignageZone
import io.mitavik.repo.ondemand.domain.models.ZoneDetails
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shows the accepted billing methods for a payment-options response and draws nothing until a
 * response is present.
 */
@Composable
fun AcceptedPaymentsSection(paymentOptionsResponse: PaymentOptionsResponse?) {
    if (paymentOptionsResponse == null) return
    val context = LocalContext.current
    // Keyed only on the response object, so the filtering runs again when a new response arrives
    // and is reused across other recompositions.
    val acceptedPayments by remember(paymentOptionsResponse) {
        mutableStateOf(BillingMethodFilters.getAcceptedPayments(paymentOptionsResponse, context))
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AcceptedPaymentsList(acceptedPayments, Modifier.padding(start = 0.dp))
    }
}

/**
 * Lists the zone's amenities under a header, with a toggle between a short and a full list.
 */
@Composable
fun AmenitiesSection(amenities: List<Amenity>?, error: CreationDialog?) {
    // The `!= true` comparison treats a null list like an empty one, and any error hides the
    // section even when amenities exist.
    if (amenities?.isNotEmpty() != true || error != null) return

    // Each amenity name goes through enum valueOf, which throws for a name with no matching
    // AmenityUI constant; the catch turns that into null and mapNotNull drops it, so three
    // amenities with one unmatched name show two entries.
    val amenityResources by derivedStateOf {
        amenities.mapNotNull {
            try {
                AmenityUI.valueOf(it.name)
            } catch (ex: Exception) {
                null
            }
        }
    }
    // Not keyed, so the expanded state survives recomposition but starts collapsed again whenever
    // the section leaves composition, for example after an error hides it.
    var showAll by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OnDemandTextHeader(
            stringResource(id = R.string.lbl_amenities)
        )
        AmenitiesList(amenityResources, showAllState = showAll) {
            showAll = !showAll
        }
    }
}

/**
 * Offers an add-payment button, and only in the case where the error says the payment is not
 * accepted.
 */
@Composable
fun PaymentSection(
    error: CreationDialog?,
    onPaymentClick: () -> Unit
) {
    // Keyed on the error, so the check runs again only when a different error object arrives.
    val hasPaymentError = remember(error) { derivedStateOf { error.hasPaymentError() } }
    // No error, or any other kind of error, renders nothing here.
    if (!hasPaymentError.value) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MitaVikButton(
            onClick = onPaymentClick,
            text = stringResource(id = R.string.btn_add_payment),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Wraps the screen content in a modal sheet that hosts the duration picker and tracks which picker
 * tab is active.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DurationBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    durationOptions: DurationOptions?,
    onDurationSelected: (duration: Long, ruleId: Int?) -> Unit,
    onDurationCancel: () -> Unit,
    content: @Composable () -> Unit
) {
    // The initial tab comes from the options; onTypePicked can change it while the sheet is open.
    val durationDisplayType = remember { mutableStateOf(durationOptions.resolveDurationType()) }
    // remember has no key, so when the options change the effect re-derives the tab for the new
    // options.
    LaunchedEffect(key1 = durationOptions) { durationDisplayType.value = durationOptions.resolveDurationType() }
    // Runs on every show and hide transition, and on hide it throws away any tab the user picked,
    // so the next opening starts from the derived type.
    LaunchedEffect(key1 = bottomSheetState.isVisible) {
        // Make sure we reset the DurationType if the bottom sheet is hidden
        if (!bottomSheetState.isVisible) durationDisplayType.value = durationOptions.resolveDurationType()
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.defaultMinSize(minHeight = 1.dp)
            ) {
                // With null options the sheet holds only the empty Box, which the 1 dp minimum
                // height keeps from measuring at zero.
                if (durationOptions != null) {
                    // Selection and cancel go straight to the caller; only tab switching is
                    // handled inside this function.
                    DurationBottomSheetContent(
                        durationOptions = durationOptions,
                        currentPicker = durationDisplayType.value,
                        onTypePicked = { durationDisplayType.value = it },
                        onSelection = onDurationSelected,
                        onCancel = onDurationCancel
                    )
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        content = content
    )
}

/**
 * Shows the start/stop price message only for STARTSTOP zones with no error.
 */
@Composable
fun StartStopSection(zoneType: ZoneType?, error: CreationDialog?) {
    if (zoneType != ZoneType.STARTSTOP) return
    if (error != null) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StartStopPriceMessage()
    }
}

/**
 * Lets the user pick a vehicle or add one, and marks the selected vehicle unusable when the error
 * concerns vehicles.
 */
@Composable
fun VehicleSection(
    vehicles: List<Vehicle>,
    selectedVehicleId: Int?,
    zoneType: ZoneType?,
    onSelectionChanged: (previous: Int?, current: Int?) -> Unit,
    onVehicleAddClick: () -> Unit,
    onVehicleAddAnotherClick: () -> Unit,
    error: CreationDialog?
) {
    val hasVehicleError = remember(error) { derivedStateOf { error.isVehicleErrorShown() } }

    // With an error present, the section stays only when isVehicleErrorShown accepts it, whatever
    // the zone type.
    if (error != null && !hasVehicleError.value) return
    // Without an error, only STARTSTOP and START_DURATION zones show vehicles; for example, EVAL
    // with no error shows nothing, while EVAL with a vehicle error does show the list.
    if (error == null && zoneType != ZoneType.STARTSTOP && zoneType != ZoneType.START_DURATION) return

    // Recomputed when the vehicle list, the selection or the vehicle-error flag changes, since
    // availability depends on all three.
    val vehicleItems = remember(vehicles, selectedVehicleId, hasVehicleError.value) {
        derivedStateOf {
            vehicles.map {
                RadioItem(
                    id = it.vehicleId,
                    label = "${it.state}: ${it.vrn}",
                    subLabel = it.description.orEmpty(),
                    enabled = selectedVehicleId == null || selectedVehicleId != it.vehicleId || !hasVehicleError.value
                )
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty vehicle list switches to the large add button in place of the selector.
        if (vehicleItems.value.isNotEmpty()) {
            // A null selection is passed as 0, and the selector's add action is wired to
            // onVehicleAddAnotherClick, unlike the large button.
            VehicleSelector(
                items = vehicleItems.value,
                selectedValue = selectedVehicleId ?: 0,
                onSelectionChanged = onSelectionChanged,
                onVehicleAddClick = onVehicleAddAnotherClick
            )
        } else {
            AddVehicleLargeButton(
                onClick = onVehicleAddClick
            )
        }
    }
}

/**
 * Draws a map pin for the zone at its first GPS point.
 */
@Composable
fun MapSection(zone: ZoneDetails) {
    val geom = zone.gpsPoints
    // Only the first point is used, and the map is skipped when there are no points or that
    // point's type equals the exact string "Supplier".
    if (geom.isNotEmpty() && geom[0].zoneGpsType != "Supplier") {
        val location = geom[0]
        val context = LocalContext.current
        // The pin icon is keyed on location and signage code, so it is rebuilt when either
        // changes.
        val pinBitmap = remember(location, zone.signageCode) {
            derivedStateOf { ZonePinIconFactory(context).createPinIcon(zone.signageCode) }
        }
        OnDemandMap(location.latitude, location.longitude, markerIcon = pinBitmap.value)
    }
}

/**
 * Header and max-parking message, plus a tappable duration display that appears only for
 * START_DURATION zones.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ParkingDurationSection(
    durationInMins: Long = 0,
    parkingTimeInfo: ParkingTimeInfo?,
    onDurationClick: () -> Unit,
    zoneType: ZoneType
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        OnDemandTextHeader(text = stringResource(id = R.string.lbl_parking_duration))
        MaxParkingMessage(parkingTimeInfo)

        if (zoneType == ZoneType.START_DURATION) {
            DurationPickerDisplay(durationInMins, onDurationClick)
        }
    }
}

/**
 * Full-width centred panel for gated parking: max-parking message, title, image and an explanation
 * of how the session ends.
 */
@Composable
fun GatedSection(parkingTimeInfo: ParkingTimeInfo?, zoneType: ZoneType) {
    val gatedTitle = R.string.lbl_gated_access_parking
    // AMANO zones get their own wording about ending charging and parking; every other zone type
    // shares the generic gated text.
    val gatedSubTitle = when (zoneType) {
        ZoneType.AMANO -> R.string.msg_amano_gated_access_end_charging_parking
        else -> R.string.msg_gated_access_end_parking_session
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MaxParkingMessage(parkingTimeInfo)
        Text(
            text = stringResource(gatedTitle),
            style = AppTheme.typography.materialTypography().h5,
            modifier = Modifier.padding(vertical = 24.dp)
        )

        val image = painterResource(id = R.drawable.img_gated_access)
        Image(
            painter = image,
            contentDescription = stringResource(R.string.action_scan_qr_code),
            modifier = Modifier.padding(bottom = 24.dp)
        )

        Text(
            text = stringResource(gatedSubTitle),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.materialTypography().subtitle1.copy(fontWeight = FontWeight.Normal)

        )
    }
}

/**
 * Bottom bar with the proceed button, which is hidden while any of the guards below holds.
 */
@Composable
fun ConfirmationButtonSection(
    pricingInfo: PricingInfo?,
    isLoading: Boolean,
    hasError: Boolean,
    zoneType: ZoneType?,
    onClick: () -> Unit
) {
    // Any error hides the button, and so do a null or UNKNOWN zone type.
    if (hasError) return
    if (zoneType == null || zoneType == ZoneType.UNKNOWN) return
    // START_DURATION waits for pricing, because its label embeds the total price; other zone types
    // show without it.
    if (zoneType == ZoneType.START_DURATION && pricingInfo == null) return

    Surface(elevation = 8.dp, modifier = Modifier.fillMaxWidth()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(AppTheme.spacing.small)
        ) {
            MitaVikButton(
                onClick = onClick,
                text = getConfirmationButtonText(zoneType, pricingInfo),
                loading = isLoading,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("proceedToCheckout")
            )
        }
    }
}

/**
 * Tells the user the chosen duration is free; the title and the message both embed the same
 * formatted duration.
 */
@Composable
fun FreeParkingDialog(durationInMins: Long, onDismiss: () -> Unit) {
    // Minutes become a kotlin Duration, for example 90 becomes 1h 30m, which formatDuration
    // renders with the " : " separator and the app's resources.
    val durationString = formatDuration(
        durationInMins.toDuration(DurationUnit.MINUTES),
        LocalContext.current.resources,
        " : "
    )
    // The close button and an outside dismiss both call onDismiss.
    AlertDialog(
        modifier = Modifier.fillMaxWidth(),
        onDismissRequest = onDismiss,
        confirmButton = {
            MitaVikTextButton(
                type = ButtonType.Primary,
                onClick = onDismiss,
                text = stringResource(id = R.string.action_close)
            )
        },
        title = {
            Text(
                text = stringResource(
                    id = R.string.title_free_parking_title,
                    durationString
                ),
                style = AppTheme.typography.materialTypography().h6
            )
        },
        text = {
            Text(
                style = AppTheme.typography.materialTypography().subtitle1.copy(fontWeight = FontWeight.Normal),
                text = stringResource(
                    id = R.string.text_free_parking_message,
                    durationString
                )
            )
        }
    )
}

/**
 * Lists the zone's restrictions and asks whether to go on; Continue calls onConfirm, while Cancel
 * or an outside dismiss calls onDismiss.
 */
@Composable
fun RestrictionsDialog(
    restrictions: List<Restriction>,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        modifier = Modifier.fillMaxWidth(),
        onDismissRequest = onDismiss,
        confirmButton = {
            MitaVikTextButton(
                type = ButtonType.Primary,
                onClick = onConfirm,
                text = stringResource(id = R.string.action_continue)
            )
        },
        dismissButton = {
            MitaVikTextButton(
                type = ButtonType.Primary,
                onClick = onDismiss,
                text = stringResource(id = R.string.action_cancel)
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.title_parking_restrictions),
                style = AppTheme.typography.materialTypography().h6
            )
        },
        text = {
            Text(
                text = restrictions.buildDisplayString(),
                style = AppTheme.typography.materialTypography().subtitle1.copy(fontWeight = FontWeight.Normal)
            )
        }
    )
}

@Composable
fun SignageZonesDialog(
    signageZones: List<SignageZone>,
    onSelection: (signageZone: SignageZone) -> Unit,
    onDismiss: () -> Unit
) {
    // buttons is empty, so the user can only tap a zone row or dismiss the dialog.
    AlertDialog(
        modifier = Modifier.fillMaxWidth(),
        onDismissRequest = onDismiss,
        buttons = {},
        title = {
            Text(
                text = stringResource(id = R.string.title_select_signage_zone),
                style = AppTheme.typography.materialTypography().h6
            )
        },
        text = {
            LazyColumn {
                // Each row is clickable and carries a test tag equal to its signage code.
                items(items = signageZones) { signageZone ->
                    Text(
                        text = signageZone.signageCode,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelection(signageZone) }
                            .padding(AppTheme.spacing.small)
                            .testTag(signageZone.signageCode)
                    )
                    // A divider follows every row, the last one included.
                    Divider()
                }
            }
        }
    )
}

/**
 * Error dialog whose texts all come from the caller, with an optional cancel button.
 */
@Composable fun TicketTakeoverErrorDialog(
    title: String,
    text: String,
    negativeButton: String? = null,
    positiveButton: String,
    onCancel: (() -> Unit)? = null,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            MitaVikTextButton(
                type = ButtonType.Primary,
                onClick = onConfirm,
                text = positiveButton
            )
        },
        dismissButton = onCancel?.let {
            {
                MitaVikTextButton(
                    type = ButtonType.Primary,
                    onClick = it,
                    text = negativeButton ?: "Cancel"
                )
            }
        },
        title = {
            Text(
                text = title,
                style = AppTheme.typography.materialTypography().h6
            )
        },
        text = {
            Text(
                style = AppTheme.typography.materialTypography().subtitle1.copy(fontWeight = FontWeight.Normal),
                text = text
            )
        }
    )
}

@Composable
fun OnDemandTextHeader(text: String, modifier: Modifier = Modifier) {
    Text(
        color = Color.Black,
        text = text,
        style = AppTheme.typography.materialTypography().subtitle1,
        modifier = modifier
    )
}

@Composable
private fun List<Restriction>.buildDisplayString(): String {
    return buildString {
        append(stringResource(id = R.string.lbl_restrcited_parking))
        this@buildDisplayString.forEach {
            append(" \n \u2022 " + it.name)
        }
    }
}

/**
 * A single picker type is chosen only when exactly one of the three option kinds is non-empty;
 * null options, no kinds, or two or more kinds (for example both hours and days) give UNDEFINED.
 */
private fun DurationOptions?.resolveDurationType(): DurationTypeEnum {
    val hoursHasValue = !this?.hourMinuteOptions.isNullOrEmpty()
    val daysHasValue = !this?.days.isNullOrEmpty()
    val predefinedHasVIalue = this?.timeBlockOptions.orEmpty()

    return when {
        hoursHasValue && !daysHasValue && predefinedHasVIalue.isEmpty() -> DurationTypeEnum.HOURS_MINUTES
        daysHasValue && !hoursHasValue && predefinedHasVIalue.isEmpty() -> DurationTypeEnum.DAYS
        predefinedHasVIalue.isNotEmpty() && !hoursHasValue && !daysHasValue -> DurationTypeEnum.PREDEFINED
        else -> DurationTypeEnum.UNDEFINED
    }
}

@Composable
private fun getConfirmationButtonText(zoneType: ZoneType?, pricingInfo: PricingInfo?): String {
    return when (zoneType) {
        ZoneType.STARTSTOP -> stringResource(id = R.string.btn_view_prices)
        ZoneType.START_DURATION -> stringResource(R.string.btn_select_parking_fee, pricingInfo?.totalPrice.toString())
        ZoneType.EVAL, ZoneType.TICKET_TAKEOVER -> stringResource(R.string.btn_confirm_parking)
        ZoneType.AMANO -> stringResource(R.string.title_accept_parking_terms)
        else -> "Continue"
    }
}

/**
 * A null receiver fails the `is` check, so no error means false.
 */
private fun CreationDialog?.hasPaymentError() = this is NotAllowedError && error == ParkingNotAllowedError.PAYMENT_NOT_ACCEPTED

// A vehicle error is any error that blocks starting a transaction
private fun CreationDialog?.isVehicleErrorShown(): Boolean {
    // ErrorState is matched by a case-sensitive substring of its message, NotAllowedError defers
    // to its error's isVehicleError flag, and null or any other dialog counts as not a vehicle
    // error.
    return when(this) {
        is ErrorState -> message.contains("cannot be used to start a transaction")
        is NotAllowedError -> error.isVehicleError
        else -> false
    }
}
