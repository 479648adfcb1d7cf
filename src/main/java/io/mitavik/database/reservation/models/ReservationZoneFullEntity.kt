/*
 * Maps a reservation zone to one row of the reservation_zone table, keyed by zoneId, with the
 * identifier and zone info fields flattened in as extra columns through @Embedded. The secondary
 * constructor turns a ReservationZoneEntity into this cacheable row.
 */
package io.mitavik.database.reservation.models

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Because identifier is nullable, a null value is stored as nulls in all of its embedded columns.
 */
@Entity(tableName = "reservation_zone")
data class ReservationZoneFullEntity(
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
    val cacheDate: LocalDateTime,
    @Embedded val identifier: IdentifierEntity?,
    @Embedded val zoneInfo: ReservationZoneInfoEntity
) {
    /**
     * Copies each field in order and adds only cacheDate, so two conversions of the same zone
     * differ only in that timestamp.
     */
    constructor(reservationZone: ReservationZoneEntity) : this(
        reservationZone.zoneId,
        reservationZone.internalZoneCode,
        reservationZone.locationName,
        reservationZone.zoneServices,
        reservationZone.endDate,
        reservationZone.startDate,
        reservationZone.distanceMiles,
        reservationZone.latitude,
        reservationZone.longitude,
        reservationZone.geoHash,
        LocalDateTime.now(ZoneOffset.UTC), // cache date is the moment this entity is built, in UTC as SQLite's 'now'
        reservationZone.identifier,
        reservationZone.zoneInfo
    )
}
