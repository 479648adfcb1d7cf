/*
 * Room DAO for the zone table. It returns either bare zone rows or ReservationInfo objects
 * carrying the related child lists. Inserts replace any row with the same primary key, so caching
 * a zone again overwrites it instead of failing.
 */
package io.mitavik.database.reservation.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.mitavik.database.core.BaseDao

@Dao
interface ReservationZoneDao : BaseDao<ReservationZoneFullEntity> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ReservationZoneFullEntity): Long

    @Query("SELECT * FROM ReservationZoneFullEntity")
    fun selectAll(): List<ReservationZoneFullEntity>

    // Entries cached more than two hours ago
    @Query("SELECT * FROM ReservationZoneFullEntity " +
            "WHERE datetime('now') > datetime(cacheDate, '+2 hours')")
    /**
     * SQLite computes datetime('now') in UTC. A cacheDate that SQLite cannot parse gives NULL, so
     * that row never matches.
     */
    fun selectAllInCache(): List<ReservationZoneFullEntity>

    @Transaction
    @Query("SELECT * FROM ReservationZoneFullEntity " +
            "WHERE geoHash LIKE :geoHash || '%'")
    fun findByGeohash(geoHash: String): List<ReservationInfo>

    @Transaction
    @Query("SELECT * FROM ReservationZoneFullEntity " +
            "INNER JOIN ZoneRedemptionInstructionsEntity " +
            "ON ReservationZoneFullEntity.zoneId = ZoneRedemptionInstructionsEntity.zoneId " +
            "WHERE endDate >= date('now')")
    fun getState(): String

    @Transaction
    @Query("SELECT * FROM ReservationZoneFullEntity " +
            "WHERE zoneId in (:zoneIds)")
    /**
     * Room expands the list into one bind parameter per id. Ids with no row are simply absent from
     * the result.
     */
    fun findAllById(zoneIds: List<Int>): List<ReservationInfo>

}
