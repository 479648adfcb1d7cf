/*
 * Orders vehicles default-first: negation turns a default vehicle into false, which sorts before
 * true.
 */
package io.mitavik.repo.identity

import io.mitavik.api.shared.models.vehicle.Vehicle

class DefaultVehicleFirstComparator : Comparator<Vehicle> {
    override fun compare(o1: Vehicle, o2: Vehicle): Int {
        return compareValues(
            !o1.isDefault,
            !o2.isDefault
        )
    }
}
