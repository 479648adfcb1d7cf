/*
 * Draws the on-demand confirmation screen in Compose from a view state and a set of callbacks, all
 * supplied through the constructor. Content lays out a scrolling column: an optional error box,
 * the location, vehicle, duration, payment and price sections, and an end spacer. A purchase
 * button sits over the column, pinned to the bottom, and a confirm-vehicle dialog appears for one
 * test variant. Every composition wraps the Google Pay and regular checkout callbacks into a
 * single CheckoutAction. PurchaseAction then wraps that again for the button, so the button and
 * the dialog reach checkout through the same object.
 */
package io.mitavik.ondemand.confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.confirmation.components.ConfirmVehicleAlertDialogComponent
import io.mitavik.ondemand.confirmation.components.DurationDetailsComponent
import io.mitavik.ondemand.confirmation.components.LocationDetailsComponent
import io.mitavik.ondemand.confirmation.components.PaymentMethodDetailsComponent
import io.mitavik.ondemand.confirmation.components.PriceDetailsDetailsComponent
import io.mitavik.ondemand.confirmation.components.PurchaseButtonComponent
import io.mitavik.ondemand.confirmation.components.VehicleDetailsComponent
import io.mitavik.ondemand.creation.components.ErrorMessageSection

/**
 * The class keeps no mutable state of its own, so what is drawn changes only when an instance
 * holding a different view state is composed.
 */
class OnDemandConfirmationScreenContent(
    private val confirmationViewState: ConfirmationViewState,
    private val abTestOptions: AbTestOptions,

    private val clearVehicleDialogStateAction: () -> Unit,
    private val editVehicleAction: () -> Unit,
    private val editDurationAction: () -> Unit,
    private val editPaymentMethodAction: () -> Unit,

    private val addPromoCodeAction: () -> Unit,

    private val fragment: OnDemandConfirmationFragment,

    private val completeCheckoutWithGPayAction: () -> Unit,
    private val completeCheckoutAction: () -> Unit,

    private val addVehicleDialogStateAction: () -> Unit
) {
    @Composable
    fun Content() {
        // Remembered across recompositions and shared by two users: the effect that scrolls back
        // to the top when an error appears, and the purchase button.
        val scrollState = rememberScrollState()

        val purchaseButtonInfo = confirmationViewState.purchaseButtonInfo

        // This local shadows the constructor property of the same name. From here on,
        // completeCheckoutAction means this wrapper, not the raw callback, in both the dialog and
        // PurchaseAction.
        val completeCheckoutAction = CheckoutAction(
            buttonInfo = purchaseButtonInfo,
            completeCheckoutWithGPayAction = completeCheckoutWithGPayAction,
            completeCheckoutAction = completeCheckoutAction,
        )

        // A Box stacks its children in order, so the button box declared after the column is drawn
        // on top of it.
        Box(
            modifier = Modifier
                .background(AppTheme.colors.materialColors().background)
                .fillMaxSize(),
        ) {
            // verticalScroll comes before padding, so the padding is part of the scrolled content
            // rather than a fixed margin.
            Column(
                modifier = Modifier
                    .testTag("confirmationColumn")
                    .verticalScroll(scrollState)
                    .padding(AppTheme.spacing.medium)
                    .background(AppTheme.colors.materialColors().background)
                    .align(Alignment.Center)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            ) {
                // Remembered across recompositions; it stays 0 until the error box has been laid
                // out at least once.
                var errorSectionHeight by remember { mutableStateOf(0f) }

                // The error section exists only while error is non-null. Once error becomes null,
                // the box and its scroll effect leave composition.
                confirmationViewState.error?.let {
                    val derivedErrorState by derivedStateOf { confirmationViewState.error }

                    // Keyed on the whole view state, so it reruns for every new state while an
                    // error is shown. It scrolls to the top whenever the column is not already
                    // there, so the error box comes into view.
                    LaunchedEffect(confirmationViewState) {
                        if (scrollState.value > 0) {
                            scrollState.animateScrollTo(0)
                        }
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                val height = coordinates.boundsInParent().bottom
                                // boundsInParent().bottom includes the column padding above the
                                // box. If the box ends 120px down, this records 120.
                                errorSectionHeight = height
                            },
                    ) {
                        // The second argument is passed as null, so the section receives only the
                        // error itself.
                        ErrorMessageSection(
                            derivedErrorState,
                            null,
                        )
                    }
                }

                // Show Location Details.
                LocationDetailsComponent(
                    locationDetailsViewState = confirmationViewState.locationInfo,
                )

                // Show Vehicle Details.
                VehicleDetailsComponent(
                    vehicleViewState = confirmationViewState.vehicle,
                    vehicleWarningVariant = abTestOptions.vehicleWarningVariant,
                    editVehicleAction = editVehicleAction,
                )

                // Show Duration Details.
                DurationDetailsComponent(
                    durationViewState = confirmationViewState.duration,
                    editDurationAction = editDurationAction,
                )

                // Show Payment Method Details.
                PaymentMethodDetailsComponent(
                    paymentMethodViewState = confirmationViewState.paymentMethodInfo,
                    editPaymentMethodAction = editPaymentMethodAction,
                )

                // The price section is the only one that gets the promo code callback.
                PriceDetailsDetailsComponent(
                    priceDetailsViewState = confirmationViewState.priceInfo,
                    addPromoCodeAction = addPromoCodeAction,
                )

                // Its height is the button height plus large spacing. The button overlays the
                // bottom of the column, so this room lets the price section scroll fully above it.
                Spacer(
                    modifier = Modifier
                        .height(AppTheme.dimens.buttonHeight + AppTheme.spacing.large)
                        .testTag("confirmationEndSpacer"),
                )
            }

            // The confirm-vehicle dialog is composed only for the Dialog variant. For any other
            // variant, vehicleDialogInfoState is not drawn here at all.
            if (abTestOptions.purchaseActionVariant == PurchaseActionVariant.Dialog) {
                ConfirmVehicleAlertDialogComponent(
                    confirmVehicleInfoState = confirmationViewState.vehicleDialogInfoState,
                    clearStateAction = clearVehicleDialogStateAction,
                    changeVehicleAction = editVehicleAction,
                    completeCheckoutAction = completeCheckoutAction,
                )
            }

            // It is aligned to BottomCenter of the full-size outer Box rather than placed in the
            // column, so it stays put while the column scrolls.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(AppTheme.spacing.medium),
            ) {
                // The button receives both the raw button info and a PurchaseAction built from the
                // same info. It also gets the shared scroll state.
                PurchaseButtonComponent(
                    purchaseButtonViewState = purchaseButtonInfo,
                    completeCheckoutAction = PurchaseAction(
                        buttonInfo = purchaseButtonInfo,
                        fragment = fragment,
                        confirmationViewState = confirmationViewState,
                        abTestOptions = abTestOptions,
                        addVehicleDialogStateAction = addVehicleDialogStateAction,
                        checkoutAction = completeCheckoutAction,
                    ),
                    scrollState = scrollState,
                )
            }
        }
    }
}
