/*
 * Holds an optional vehicle and its selection state, both defaulting to null.
 */
package com.mitavik.vehicles

import io.mitavik.api.shared.models.vehicle.Vehicle

data class VehicleSelectionResult(
    var vehicle: Vehicle? = null,
    var selectionType: VehiclesViewModel.SelectedVehicleState? = null
)
