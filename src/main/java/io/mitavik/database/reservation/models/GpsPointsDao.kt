/*
 * Room DAO for the gps_points table, adding a query that reads every row unfiltered.
 */
package io.mitavik.database.reservation.models

import androidx.room.Dao
import androidx.room.Query
import io.mitavik.database.core.BaseDao

@Dao
interface GpsPointsDao : BaseDao<GpsPointsEntity> {
    @Query("SELECT * FROM gps_points")
    fun selectAll(): List<GpsPointsEntity>
}
