/*
 * Request body that wraps the vehicle list sent by the updateVehicles PUT call.
 */
package com.mitavik.vehicles.api.bmw

import io.mitavik.api.shared.models.vehicle.Vehicle

data class BMWVehicleUpdateRequest(
    var vehicles: ArrayList<Vehicle>
)
