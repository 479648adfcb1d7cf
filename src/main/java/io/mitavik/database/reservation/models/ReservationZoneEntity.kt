package io.mitavik.database.reservation.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Identifier columns keep their names; zoneInfo columns get the "zone" prefix.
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

    @Embedded(prefix = "zone")
    val zoneInfo: ReservationZoneInfoEntity
)
