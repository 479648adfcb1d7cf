/*
 * Reads a Vehicle from a fragment result and emits VehicleChanged carrying only its vehicleId.
 */
package io.mitavik.ondemand.confirmation

import android.os.Bundle
import io.mitavik.api.shared.models.vehicle.Vehicle

internal class VehicleUpdatesListener(
    private val emitAction: (action: ConfirmationAction) -> Unit
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // A missing or differently typed value makes the cast throw; other Vehicle fields are
        // dropped.
        val vehicle = (result.getSerializable("vehicle_value") as Vehicle).vehicleId
        emitAction(ConfirmationAction.VehicleChanged(vehicleId = vehicle))
    }
}
