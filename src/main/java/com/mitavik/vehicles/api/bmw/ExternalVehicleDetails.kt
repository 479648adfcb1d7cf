/*
 * Wraps an array of vehicle records and bases equals and hashCode on the array's elements in
 * order, so equal instances also share a hash code.
 */
package com.mitavik.vehicles.api.bmw

import io.mitavik.repo.vehicles.models.BMWVehicles

data class ExternalVehicleDetails(
    var vehicles: Array<BMWVehicles>
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so null and subclasses never compare equal.
        if (javaClass != other?.javaClass) return false

        other as ExternalVehicleDetails

        if (!vehicles.contentEquals(other.vehicles)) return false

        return true
    }

    override fun hashCode(): Int {
        return vehicles.contentHashCode()
    }
}
