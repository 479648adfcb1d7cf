/*
 * Read model pairing a zone row with its redemption instructions, GPS points and price lines. Room
 * fills each list with the child rows whose zoneId equals the parent's zoneId.
 */
package io.mitavik.database.reservation.models

import androidx.room.Embedded
import androidx.room.Relation

data class ReservationInfo(
    @Embedded
    val reservationZone: ReservationZoneEntity,

    @Relation(
        parentColumn = "zoneId",
        entityColumn = "zoneId"
    )
    val zoneRedemptionInstructions: List<ZoneRedemptionInstructionsEntity>?,

    @Relation(
        parentColumn = "zoneId",
        entityColumn = "zoneId"
    )
    val gpsPoints: List<GpsPointsEntity>?,

    @Relation(
        parentColumn = "zoneId",
        entityColumn = "zoneId"
    )
    val pricingLines: List<PriceLineEntity>?
) {
    companion object
}
