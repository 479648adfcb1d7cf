package com.mitavik.vehicles.api.bmw

import io.mitavik.repo.vehicles.models.BMWVehicles

/**
 * Customer details of a linked ConnectedDrive account: the vehicles it holds.
 */
data class BMWConnectedDetailsResponse(
    var bmwVehicles: ArrayList<BMWVehicles>? = null
)
