package io.mitavik.ondemand.vehicleui

import io.mitavik.api.shared.models.vehicle.Vehicle

/**
 * A vehicle as the confirmation screen shows it: its plate, the plate's state and its nickname.
 */
data class VehicleUiModel(
    val licensePlate: String?,
    val licenseState: String?,
    val nickname: String?,
) {
    constructor(vehicle: Vehicle) : this(vehicle.vrn, vehicle.state, vehicle.description)
}
