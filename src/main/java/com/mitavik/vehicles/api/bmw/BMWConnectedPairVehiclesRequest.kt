/*
 * Pairing request for a user's external vehicle; userId defaults to 0, others null.
 */
package com.mitavik.vehicles.api.bmw

data class BMWConnectedPairVehiclesRequest(
    var state: String? = null,
    var userId: Int = 0,
    var provider: String? = null,
    var externalVehicleDetails: ExternalVehicleDetails? = null
)
