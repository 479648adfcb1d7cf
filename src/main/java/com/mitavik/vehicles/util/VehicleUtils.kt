/*
 * Helpers over vehicle lists: pick a default, cap how many can be added, find vehicles by id or
 * plate, and restore a saved display order. buildVehicleListJson writes the ids that
 * buildOrderedVehicleList later reads back, and both compare the ids as strings.
 */
package com.mitavik.vehicles.util

import io.mitavik.api.shared.models.Country
import io.mitavik.api.shared.models.vehicle.Vehicle
import io.mitavik.repo.vehicles.models.Spacer
import org.json.JSONArray

object VehicleUtils {
  private const val VEHICLE_LIMIT = 5

  const val DELETE_DIALOG = 32

  const val BMW_PROVIDER = "bmwapi"

  fun getDefaultVehicle(vehicles: List<Vehicle>): Vehicle? {
    return vehicles.firstOrNull { it.default } ?: vehicles.firstOrNull()
  }

  fun getState(states: List<String>, state: String): String? {
    return states.firstOrNull { Country.getAbbr(it) == state }
  }

  fun canAddVehicle(vehicles: List<Vehicle>): Boolean {
    // Spacer entries are not counted, so with a limit of 5, four real vehicles plus any number of
    // spacers still allow one more.
    return vehicles.filterNot { it is Spacer }.size < VEHICLE_LIMIT
  }

  fun buildOrderedVehicleList(
    responseVehicles: MutableList<Vehicle>,
    oldVehicles: String?
  ): List<Vehicle> {
    var vehicles = responseVehicles

    /**
     * sort the new vehicle list to match the previously stored order
     */
    try {
      val jsonArray = JSONArray(oldVehicles)
      val orderedVehicles = mutableListOf<Vehicle>()

      for (i in 0 until jsonArray.length()) {
        for (vehicle in responseVehicles) {
          // Stored entries are the id strings written by buildVehicleListJson; for example, saved
          // ["7","3"] and response ids 3, 7 give the order 7, 3.
          if (vehicle.vehicleId.toString() == jsonArray[i]) {
            orderedVehicles.add(vehicle)
          }
        }
      }

      // The saved order is used only when it matched as many vehicles as the response holds; a
      // newly added vehicle makes the sizes differ, so the response order is kept.
      if (orderedVehicles.size == responseVehicles.size) {
        vehicles = orderedVehicles
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    /* move default vehicle to the front of the order if it's not already first */
    val defVehiclePosition = getDefaultVehiclePosition(vehicles)
    // Position 0 means the default is already first or none is marked, so nothing moves. Otherwise
    // the list is edited in place, and when the saved order was not applied that list is
    // responseVehicles itself.
    if (defVehiclePosition != 0) {
      val vehicle = vehicles[defVehiclePosition]
      vehicles.removeAt(defVehiclePosition)
      vehicles.add(0, vehicle)
    }

    return vehicles
  }

  fun buildVehicleListJson(vehicles: List<Vehicle>): JSONArray {
    return JSONArray(vehicles.map { it.vehicleId.toString() })
  }

  private fun getDefaultVehiclePosition(vehicles: List<Vehicle>): Int {
    vehicles.forEach { vehicle ->
      if (vehicle.default) {
        return vehicles.indexOf(vehicle)
      }
    }

    return 0
  }

  fun getVehicleForSession(vrn: String?, vehicles: List<Vehicle>): Vehicle? {
    return vehicles.firstOrNull { vehicle ->
      vehicle.vrn.equals(vrn, true)
    }
  }

  fun getVehicleById(id: Int, vehicles: List<Vehicle>): Vehicle {
    return vehicles.first { it.vehicleId == id }
  }
}
