/*
 * Converts stored vehicle entities into Vehicle models field by field, mapping isDefault to
 * default; the list form keeps order and size.
 */
package io.mitavik.repo.vehicles.utils

import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.database.mitavik.vehicles.VehicleEntity

fun VehicleEntity.toVehicle(): Vehicle {
    return Vehicle(
        vehicleId = vehicleId,
        vrn = vrn,
        state = state,
        country = country,
        description = description,
        default = isDefault,
        vin = vin
    )
}

fun List<VehicleEntity>.toVehicleList(): List<Vehicle> {
    return map { it.toVehicle() }
}
