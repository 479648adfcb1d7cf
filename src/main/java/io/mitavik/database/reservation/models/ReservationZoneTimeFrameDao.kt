/*
 * Reads the time frames for one geohash that overlap a requested window. Other operations are
 * inherited from BaseDao.
 */
package io.mitavik.database.reservation.models

import androidx.room.Dao
import androidx.room.Query
import io.mitavik.database.core.BaseDao
import java.time.ZonedDateTime

@Dao
interface ReservationZoneTimeFrameDao : BaseDao<ReservationZoneTimeFrameEntity> {
    /**
     * Overlap test: a 9:00–11:00 frame matches a 10:00–12:00 request, and touching edges also
     * count.
     */
    @Query("SELECT * FROM reservations_time_frame WHERE " +
        "geoHash = :geoHash AND endTime >= :startTime AND startTime <= :endTime")
    fun selectAll(geoHash: String, startTime: ZonedDateTime, endTime: ZonedDateTime): List<ReservationZoneTimeFrameEntity>
}
