package io.mitavik.database.reservation.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Identifier and zoneInfo columns keep their names, as in the reservation_zone row.
 */
@Entity
data class ReservationZoneEntity(
    @PrimaryKey val zoneId: Int,
    val internalZoneCode: String,
    val locationName: String,
    val zoneServices: String,
    val endDate: String?,
    val startDate: String?,
    val distanceMiles: String,
    val latitude: Double,
    val longitude: Double,
    val geoHash: String,

    @Embedded
    val identifier: IdentifierEntity?,

    @Embedded
    val zoneInfo: ReservationZoneInfoEntity
)
