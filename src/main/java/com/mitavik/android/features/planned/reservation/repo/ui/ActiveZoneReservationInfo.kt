/*
 * Immutable snapshot of reservation map state. Entries are keyed by Int. Added and removed entries
 * pair an active session with its zone, and visibleZones holds the zones currently shown.
 */
package com.mitavik.android.features.planned.reservation.repo.ui

import io.mitavik.api.reservation.wire.reservation.ActiveReservationSession
import io.mitavik.api.reservation.wire.reservation.ReservationZone

data class ActiveZoneReservationInfo(
    val added: Map<Int, Pair<ActiveReservationSession, ReservationZone>> = emptyMap(),
    val removed: Map<Int, Pair<ActiveReservationSession, ReservationZone>> = emptyMap(),
    val visibleZones: Map<Int, ReservationZone> = emptyMap(),
) {
    /**
     * Builds the next snapshot: added and removed reset to empty unless passed, and a null
     * argument also becomes empty. visibleZones keeps the current value when it is omitted or
     * null.
     */
    fun copyDefaults(
        added: Map<Int, Pair<ActiveReservationSession, ReservationZone>>? = emptyMap(),
        removed: Map<Int, Pair<ActiveReservationSession, ReservationZone>>? = emptyMap(),
        visibleZones: Map<Int, ReservationZone>? = this.visibleZones
    ) = copy(
        added = added ?: emptyMap(),
        removed = removed ?: emptyMap(),
        visibleZones = visibleZones ?: this.visibleZones
    )
}
