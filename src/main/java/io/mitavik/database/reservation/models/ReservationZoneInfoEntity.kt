/*
 * Holds a zone's address, opening hours, description, entrance image URL and total cost, and is
 * embedded into reservation_zone rows.
 */
package io.mitavik.database.reservation.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0 so that Room assigns a new id when a row is inserted.
 */
@Entity(tableName = "reservation_zone_info")
data class ReservationZoneInfoEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "reservation_info_id")
    val reservationInfoId: Long = 0L,
    val street: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val zipCode: String?,
    val hoursOfOperation: String,
    val description: String,
    val zoneEntranceImageUrl: String?,
    val totalCost: String
)
