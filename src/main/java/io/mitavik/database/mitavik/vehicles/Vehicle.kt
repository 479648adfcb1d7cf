package io.mitavik.database.mitavik.vehicles

/**
 * An empty list deletes every stored vehicle.
 */
fun VehicleDao.updateAll(toVehicleEntityList: List<VehicleEntity>) {
    // Get all current vehicle IDs
    val currentVehicleIds = selectAll().map { it.vehicleId }

    // Get all the vehicle IDs from the new list
    val apiVehicleIds = toVehicleEntityList.map { vehicle -> vehicle.vehicleId }.toSet()

    // Find vehicles we need to delete (vehicles that are no longer in the new list)
    val userVehiclesIdsToDelete = currentVehicleIds.filter { it !in apiVehicleIds }

    // Stale rows go first; rows with ids still present are left to insertAll.
    userVehiclesIdsToDelete.forEach { delete(it) }
    insertAll(toVehicleEntityList)
}
