/*
 * Immutable snapshot of zone changes keyed by Int: the zones added and removed since the last
 * update, plus the zones currently visible.
 */
package com.mitavik.android.features.planned.reservation.repo.ui

import io.mitavik.api.reservation.wire.reservation.ReservationZone

data class ZoneReservationInfo(
    val added: Map<Int, ReservationZone> = emptyMap(),
    val removed: Map<Int, ReservationZone> = emptyMap(),
    val visibleZones: Map<Int, ReservationZone> = emptyMap(),

    ) {
    /**
     * Omitted or null added and removed become empty maps. Omitted or null visibleZones keeps the
     * current map.
     */
    fun copyDefaults(
        added: Map<Int, ReservationZone>? = emptyMap(),
        removed: Map<Int, ReservationZone>? = emptyMap(),
        visibleZones: Map<Int, ReservationZone>? = this.visibleZones
    ) = copy(
        added = added ?: emptyMap(),
        removed = removed ?: emptyMap(),
        visibleZones = visibleZones ?: this.visibleZones
    )
}
