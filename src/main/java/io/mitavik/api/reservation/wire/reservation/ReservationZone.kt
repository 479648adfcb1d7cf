/*
 * Holds one reservable zone from the wire model, with getters that read coordinates through the
 * optional zone info and report whether a session is attached.
 */
package io.mitavik.api.reservation.wire.reservation

import io.mitavik.api.shared.models.GpsPoints
import io.mitavik.api.shared.models.Identifier
import io.mitavik.api.shared.models.ZoneRedemptionInstructions
import io.mitavik.api.shared.models.ZoneServices

data class ReservationZone(
    val zoneId: Int,
    val zoneInfo: ReservationZoneInfo?,
    val internalZoneCode: String,
    val locationName: String,
    val identifier: Identifier?,
    val gpsPoints: List<GpsPoints>?,
    val zoneRedemptionInstructions: List<ZoneRedemptionInstructions>?,
    val zoneServices: List<ZoneServices>,
    val endDate: String?,
    val startDate: String?,
    val distanceMiles: String,
    val activeSession: ActiveReservationSession? = null
) {
    val isActiveSession: Boolean
        get() = activeSession != null

    val latitude: Double?
        get() = zoneInfo?.latitude

    val longitude: Double?
        get() = zoneInfo?.longitude

    /**
     * True only when zone info exists and both its latitude and longitude are non-null; a null
     * zoneInfo makes both getters return null.
     */
    val hasLocation: Boolean
        get() = latitude != null && longitude != null
}
