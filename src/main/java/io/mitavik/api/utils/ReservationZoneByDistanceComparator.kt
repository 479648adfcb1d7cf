package io.mitavik.api.utils

import io.mitavik.api.reservation.wire.reservation.ReservationZone

open class ReservationZoneByDistanceComparator : Comparator<ReservationZone> {

    override fun compare(a: ReservationZone, b: ReservationZone): Int {
        // Distances are delivered as text, so compare them numerically
        val difference = a.distanceMiles.toDouble() - b.distanceMiles.toDouble()
        // Only the sign is kept: 0.5 vs 1.2 gives -0.7, so the result is -1.
        return when {
            difference < 0 -> -1
            difference > 0 -> 1
            else -> 0
        }
    }
}
