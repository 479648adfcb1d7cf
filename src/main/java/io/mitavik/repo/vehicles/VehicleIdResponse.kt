/*
 * Wraps the integer id that the addVehicle POST call returns.
 */
package io.mitavik.repo.vehicles

data class VehicleIdResponse(val id: Int)
