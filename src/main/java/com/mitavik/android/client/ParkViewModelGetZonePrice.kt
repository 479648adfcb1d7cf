/*
 * Requests a price for a parking zone and reports the outcome to the callback on the main thread.
 * The login state chooses between the authenticated and the unauthenticated repository call. When
 * logged in, it first records the selected vehicle and billing method on activeRequest, so that
 * shared state matches the choices being priced.
 */
package com.mitavik.android.client

import com.mitavik.android.client.interfaces.ZonePriceCallback
import io.mitavik.api.shared.models.zone.TimeBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParkViewModel.getZonePrice(
    internalZoneCode: String,
    timeBlockUnit: TimeBlock.TimeBlockUnit,
    timeBlockQuantity: String,
    spaceNumber: String?,
    selectedDiscounts: String?,
    timeBlockId: String?,
    selectedBillingMethodId: String?,
    selectedVehicleId: String?,
    accessCode: String?,
    zonePriceListener: ZonePriceCallback,
    priceError: String
) {
    if (isLoggedIn()) {
        // The vehicle record is overwritten on every logged-in call, even with null. The vehicleId
        // and billing method id below are set only when present, so earlier values survive a null
        // selection.
        activeRequest.internalVehicleRecord = selectedVehicle
        selectedVehicle?.let {
            activeRequest.vehicleId = it.vehicleId
        }
        selectedBillingMethod?.billingMethodId?.let {
            activeRequest.selectedBillingMethodId = it
        }
        val result =
            mitaVikRepository.getZonePrice(
                internalZoneCode,
                timeBlockUnit,
                timeBlockQuantity,
                spaceNumber,
                selectedDiscounts,
                timeBlockId,
                selectedBillingMethodId,
                selectedVehicleId,
                accessCode
            )

        withContext(Dispatchers.Main) {
            val success = result.success
            if (success != null) {
                zonePriceListener.onSuccess(success)
            } else if (result.error != null) {
                // The caller-supplied priceError text is used instead of the repository's error
                // message. No callback fires if the result has neither success nor error.
                zonePriceListener.onError(priceError)
            }
        }
    } else {
        val result =
            mitaVikRepository.getZoneUnauthPrice(
                internalZoneCode,
                timeBlockUnit,
                timeBlockQuantity,
                spaceNumber,
                selectedDiscounts,
                timeBlockId,
                selectedBillingMethodId,
                selectedVehicleId,
                accessCode
            )
        withContext(Dispatchers.Main) {
            val success = result.success
            if (success != null) {
                zonePriceListener.onUnauthSuccess(success)
            } else if (result.error != null) {
                zonePriceListener.onError(priceError)
            }
        }
    }
}
