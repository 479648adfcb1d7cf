/*
 * Draws the on-demand creation screen as one composable call: a top bar, a scrolling body with the
 * zone header, map and form sections, then a fixed confirmation area and an optional error button.
 * Every read of state goes through the State delegate, so recomposition sees current values. The
 * header's measured height flows through a shared MutableState to the top bar. MAIN loading swaps
 * the form for a spinner, and an error hides duration and rates. Clicks go to the events callbacks
 * or straight to the fragment.
 */
package io.mitavik.ondemand.creation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import io.mitavik.core.theme.AppTheme
import io.mitavik.ondemand.R
import io.mitavik.ondemand.creation.components.AcceptedPaymentsSection
import io.mitavik.ondemand.creation.components.ConfirmationButtonSection
import io.mitavik.ondemand.creation.components.ErrorActionSection
import io.mitavik.ondemand.creation.components.ErrorMessageSection
import io.mitavik.ondemand.creation.components.GatedSection
import io.mitavik.ondemand.creation.components.MapSection
import io.mitavik.ondemand.creation.components.ParkingDurationSection
import io.mitavik.ondemand.creation.components.PaymentSection
import io.mitavik.ondemand.creation.components.VehicleSection
import io.mitavik.ondemand.creation.components.ZoneTypeSection
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType
import io.mitavik.repo.ondemand.domain.models.ParkingNotAllowedError
import io.mitavik.ui.components.ZoneHeader
import io.mitavik.ui.components.ZoneHeaderTopBar
import io.mitavik.ui.components.button.MitaVikButton

/**
 * Holds the on-demand creation screen content as a callable object, built from the scroll state,
 * event callbacks, the observed state and the shared header height.
 */
internal class OnDemandScreenContent(
    private val scrollState: ScrollState,
    private val events: OnDemandScreenEvents,
    private val stateDelegate: State<OnDemandCreationState>,
    private val zoneHeightDelegate: MutableState<Float>,
    private val fragment: OnDemandCreationFragment
) {

    // Read on every access so each use sees the current screen state.
    private val state: OnDemandCreationState
        get() = stateDelegate.value

    /**
     * Making this the invoke operator lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        // Stacks the top bar, the scrolling body, the confirmation section and the optional error
        // button, in that order; only the body scrolls.
        Column {
            // Shares scrollState with the body and reads the header height that the ZoneHeader
            // below writes. Until that header is measured, it gets whatever value the delegate
            // currently holds.
            ZoneHeaderTopBar(
                state.zoneInfo.zoneDetails?.name,
                scrollState,
                zoneHeightDelegate.value,
                onBackClick = events.onBackClick
            )
            // weight(1f) gives this scrolling column the height left over, so the confirmation
            // area below stays in view.
            Column(
                modifier = Modifier
                    .testTag("zoneDetailColumn")
                    .verticalScroll(scrollState)
                    .weight(1f)
                    .background(AppTheme.colors.material.surface)
            ) {
                // Copied to a local val so it can be smart cast to non-null inside the if, which a
                // value read through the state getter cannot be.
                val zoneDetails = state.zoneInfo.zoneDetails
                if (zoneDetails != null) {
                    // Each size change writes the height in pixels as a Float into
                    // zoneHeightDelegate; for example, 420 px becomes 420f for the top bar. A null
                    // description shows as empty text, and the info flag is true only when
                    // headerItems has entries.
                    ZoneHeader(
                        zoneDetails.name,
                        Modifier
                            .testTag("zoneHeader")
                            .onSizeChanged { zoneHeightDelegate.value = it.height.toFloat() },
                        zoneDetails.description ?: "",
                        state.zoneInfo.parkingRequest.zoneNumber,
                        !state.headerItems.isEmpty(),
                        events.onInfoClick,
                        events.onFavoriteClick
                    )
                    // Like the header, the map is left out entirely when there are no zone
                    // details.
                    MapSection(zoneDetails)
                }
                // Only the MAIN loading type swaps the whole form for a spinner; CONFIRMATION
                // loading keeps the form and reaches the button as isConfirming.
                if (!state.loadingTypes.contains(LoadingType.MAIN)) {
                    // Holds the form sections, spaced by the small padding. Each section below
                    // takes values straight from state, and those values may be null.
                    Column(
                        modifier = Modifier.padding(
                            horizontal = AppTheme.dimensions.paddingMedium,
                            vertical = AppTheme.dimensions.paddingSmall
                        ),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.paddingSmall)
                    ) {
                        // The ?. chain gives null when the zone details or their payment
                        // configuration are missing.
                        AcceptedPaymentsSection(
                            state.zoneInfo.zoneDetails?.paymentConfiguration?.paymentOptionsResponse
                        )
                        ZoneTypeSection(state.zoneInfo.zoneDetails?.zoneType, state.error)
                        PaymentSection(state.selectedPayment?.paymentMethod, state.error)
                        ErrorMessageSection(
                            state.error,
                            state.zoneInfo.zoneDetails?.paymentConfiguration,
                            state.zoneInfo.parkingRequest.errorDetails
                        )
                        // The error's action is reported through events.onErrorAction and is not
                        // handled here.
                        ErrorActionSection(state.error, events.onErrorAction)
                        // Duration and gated rates are shown only with no error and at least one
                        // vehicle; VehicleSection below is still composed either way.
                        if (state.error == null && !state.zoneInfo.vehicles.isEmpty()) {
                            Divider(color = AppTheme.colors.divider)
                            // Read once so that the when and the chosen section see the same zone
                            // type.
                            val type = state.zoneInfo.zoneDetails?.zoneType
                            // A null zone type or any other type falls to else and shows neither
                            // duration nor gated rates.
                            when (type) {
                                // Timed zone types show the duration picker with the current
                                // duration and the rates, and a click goes to
                                // events.onDurationClick.
                                ZoneType.START_DURATION, ZoneType.STARTSTOP -> {
                                    ParkingDurationSection(
                                        state.zoneInfo.parkingRequest.duration,
                                        state.zoneInfo.zoneDetails?.paymentConfiguration?.rates,
                                        events.onDurationClick,
                                        type
                                    )
                                    // This divider uses onSurface at 12 percent alpha, unlike the
                                    // theme divider color above.
                                    Divider(color = AppTheme.colors.onSurface.copy(alpha = 0.12f))
                                }
                                // Gated zone types show only the rates, with no duration to pick.
                                ZoneType.EVAL, ZoneType.TICKET_TAKEOVER, ZoneType.AMANO -> {
                                    GatedSection(
                                        state.zoneInfo.zoneDetails?.paymentConfiguration?.rates,
                                        type
                                    )
                                }
                                else -> {}
                            }
                        }
                        // Composed whenever the form is, including with an error or an empty
                        // vehicle list. It gets the selected vehicle id and the select, add and
                        // manage callbacks.
                        VehicleSection(
                            state.zoneInfo.vehicles,
                            state.zoneInfo.parkingRequest.selectedVehicleId,
                            state.zoneInfo.zoneDetails?.zoneType,
                            events.onSelectVehicle,
                            events.onAddVehicle,
                            events.onManageVehicles,
                            state.error
                        )
                    }
                } else {
                    // Shows a spinner in place of the form while MAIN loading is on, centred
                    // across the full width.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
            val pricingInfo = state.zoneInfo.pricingInfo
            // Any error, not only ParkingNotAllowed, is passed to the confirmation section as
            // hasError.
            val hasError = state.error != null
            val isConfirming = state.loadingTypes.contains(LoadingType.CONFIRMATION)
            // The click lambda reads state when it is tapped, so confirmParking gets the state at
            // click time rather than at composition.
            ConfirmationButtonSection(
                pricingInfo,
                isConfirming,
                hasError,
                state.zoneInfo.zoneDetails?.zoneType,
                { fragment.confirmParking(state) }
            )
            // Copied to a local val so the is check below can smart cast it to ParkingNotAllowed.
            val error = state.error
            // The extra error button appears only for a non-blocking ParkingNotAllowed reason
            // other than PAYMENT_NOT_ACCEPTED; every other error gets nothing here.
            if (error is OnDemandCreationError.ParkingNotAllowed &&
                !error.reason.isBlocking &&
                error.reason != ParkingNotAllowedError.PAYMENT_NOT_ACCEPTED
            ) {
                Box(modifier = Modifier.padding(AppTheme.dimensions.paddingMedium)) {
                    // Handled by the fragment directly rather than through events.
                    MitaVikButton(
                        onClick = { fragment.handleErrorAction() },
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.error_button_text)
                    )
                }
            }
        }
    }
}
