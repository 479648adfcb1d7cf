package io.mitavik.ondemand.creation

import androidx.compose.runtime.State
import com.mitavik.location.locationDetailsFlow
import events.ZoneSelectedEvent
import io.mitavik.analytics.constants.ParkingType
import io.mitavik.analytics.providers.braze.BrazeAttributes
import io.mitavik.analytics.providers.braze.BrazeCustomEvents
import io.mitavik.repo.ondemand.data.source.remote.api.models.ZoneType

/**
 * Logs zone selection for a known zone, then keeps collecting location updates until the caller's
 * coroutine is cancelled. A null or UNKNOWN zone logs nothing.
 */
suspend fun collectZoneLocation(
    state: State<OnDemandCreationState>,
    fragment: OnDemandCreationFragment
) {
    // Read once, so zone fields in both events stay fixed even if the selection changes during
    // collection.
    val zone = state.value.selection.zone
    if (zone != null && zone.zoneType != ZoneType.UNKNOWN) {
        fragment.analyticsLogger.log(
            event = ZoneSelectedEvent(
                signageCode = zone.signageCode,
                parkingType = ParkingType.ZONE.formattedValue,
                zoneCode = zone.zoneCode,
                zoneId = zone.zoneId.toString(),
                billingMethod = state.value.selection.parking.billingMethod?.billingType.toString(),
                supplierId = zone.supplierId.toString(),
                supplierName = zone.supplierName.toString(),
                shouldResetAutoExtendTarget = "true"
            )
        )

        // Each successful emission logs a Braze event, so several location updates produce several
        // events. Failed emissions are dropped silently.
        locationDetailsFlow(fragment.requireContext())
            .collect { locationDetails ->
                if (locationDetails.isSuccess) {
                    BrazeCustomEvents.EnterZoneDetailsPage(
                        city = BrazeAttributes.CityState(
                            locationDetails.data.toString()
                        ),
                        state = BrazeAttributes.State(
                            locationDetails.data.state
                        ),
                        supplierId = BrazeAttributes.SupplierId(
                            zone.supplierId
                        ),
                        supplierName = BrazeAttributes.SupplierName(
                            zone.supplierName
                        ),
                        signageCode = BrazeAttributes.SignageCode(
                            zone.signageCode
                        ),
                        zipCode = BrazeAttributes.ZipCode(
                            locationDetails.data.zipCode
                        )
                    ).logEvent(fragment.requireContext())
                }
            }
    }
}
