/*
 * Logs zone-selection analytics for the on-demand creation screen. When the state holds a known
 * zone, it sends one ZoneSelectedEvent, then follows the city-state lookup from the fragment's
 * context. For each lookup result that has data, it sends a Braze zone-details event. The zone is
 * read once up front, so later state changes never reach the Braze events.
 */
package io.mitavik.ondemand.creation

import androidx.compose.runtime.State
import com.mitavik.location.getCityState
import io.mitavik.analytics.events.ZoneSelectedEvent
import io.mitavik.analytics.constants.ParkingType
import io.mitavik.analytics.providers.braze.BrazeAttribute
import io.mitavik.analytics.providers.braze.BrazeCustomEvents
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType

suspend fun collectZoneLocation(
    state: State<OnDemandCreationState>,
    fragment: OnDemandCreationFragment
) {
    // Snapshot of the zone. A null zone, or one of type UNKNOWN, skips both the analytics event
    // and the location lookup.
    val zone = state.value.graphState.zone
    if (zone != null && zone.zoneType != ZoneType.UNKNOWN) {
        // A missing billing method is logged as the text "null", because toString is called on the
        // null result of the safe call.
        fragment.analyticsLogger.log(
            event = ZoneSelectedEvent(
                signageCode = zone.signageCode,
                parkingType = ParkingType.ZONE.formattedValue,
                zoneCode = zone.internalZoneCode,
                zoneId = zone.locationCode.toString(),
                billingMethod = state.value.graphState.session.billingMethod?.billingType.toString(),
                supplierId = zone.supplierId.toString(),
                supplierName = zone.supplierName.toString(),
                shouldResetAutoExtendTarget = "true"
            )
        )

        // requireContext throws if the fragment is not attached, both here and at each logEvent
        // call below.
        fragment.requireContext().getCityState()
            .collect { locationDetails ->
                if (locationDetails.hasResult) {
                    // Only results with data are logged, and every such result sends its own
                    // event.
                    BrazeCustomEvents.EnterZoneDetailsPage(
                        cityState = BrazeAttribute.CityState(
                            locationDetails.result.toString()
                        ),
                        state = BrazeAttribute.State(
                            locationDetails.result.state
                        ),
                        supplierID = BrazeAttribute.SupplierId(
                            zone.supplierId
                        ),
                        supplierName = BrazeAttribute.SupplierName(
                            zone.supplierName
                        ),
                        signageCode = BrazeAttribute.SignageCode(
                            zone.signageCode
                        ),
                        zipCode = BrazeAttribute.ZipCode(
                            locationDetails.result.zipCode
                        )
                    ).logEvent(fragment.requireContext())
                }
            }
    }
}
