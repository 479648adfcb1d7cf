package io.mitavik.database.reservation.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * Represents a time frame for a parking zone available for
 * reservation parking.
 */
@Entity(tableName = "reservations_time_frame")
data class ReservationZoneTimeFrameEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val zoneId: Int,
    val startTime: ZonedDateTime,
    val endTime: ZonedDateTime,
    val geoHash: String
)
