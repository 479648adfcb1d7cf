/*
 * Converts Vehicle models into database entities, passing vehicleId, vrn, state and country
 * through guard first; rejected vehicles give null, and the list form leaves them out.
 */
package io.mitavik.repo.vehicles.utils

import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.database.mitavik.vehicles.VehicleEntity
import io.mitavik.utils.functions.guard

fun Vehicle.toEntity(): VehicleEntity? {
    val guardedParams = guard(
        this.vehicleId,
        this.vrn,
        this.state,
        this.country
    ) {
        // This is a non-local return, so toEntity itself returns null, which requires guard to be
        // inline.
        return null
    }

    val (id, vrn, state, country) = guardedParams

    return VehicleEntity(
        vehicleId = id,
        vrn = vrn,
        state = state,
        country = country,
        description = this.description,
        isDefault = this.default,
        vin = this.vin
    )
}

fun List<Vehicle>.toVehicleEntityList(): List<VehicleEntity> {
    return mapNotNull { it.toEntity() }
}
