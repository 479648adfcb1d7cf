/*
 * One row of the gps_points table: a coordinate pair tied to a zone by zoneId.
 */
package io.mitavik.database.reservation.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "gps_points")
data class GpsPointsEntity(
    @PrimaryKey(autoGenerate = true) val id :Long = 0,
    val zoneId: Int,
    val longitude: Double,
    val latitude: Double
)
