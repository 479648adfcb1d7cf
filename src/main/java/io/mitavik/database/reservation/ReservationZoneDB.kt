/*
 * Declares the Room database that holds reservation zones with their redemption instructions, GPS
 * points, price lines and time frames, and exposes one DAO accessor per table. Callers get the
 * instance through the companion, which hands SingletonHolder a builder lambda that takes a
 * Context.
 */
package io.mitavik.database.reservation

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.mitavik.database.reservation.models.GpsPointsDao
import io.mitavik.database.reservation.models.GpsPointsEntity
import io.mitavik.database.reservation.models.PriceLineDao
import io.mitavik.database.reservation.models.PriceLineEntity
import io.mitavik.database.reservation.models.ReservationZoneDao
import io.mitavik.database.reservation.models.ReservationZoneFullEntity
import io.mitavik.database.reservation.models.ReservationZoneTimeFrameDao
import io.mitavik.database.reservation.models.ReservationZoneTimeFrameEntity
import io.mitavik.database.reservation.models.ZoneRedemptionInstructionsDao
import io.mitavik.database.reservation.models.ZoneRedemptionInstructionsEntity
import io.mitavik.utils.utils.SingletonHolder

@Database(
    entities = [
        ReservationZoneFullEntity::class,
        ZoneRedemptionInstructionsEntity::class,
        GpsPointsEntity::class,
        PriceLineEntity::class,
        ReservationZoneTimeFrameEntity::class
    ],
    version = 1, exportSchema = false
)

abstract class ReservationZoneDB : RoomDatabase() {

    abstract fun reservationZoneDao(): ReservationZoneDao

    abstract fun reservationZoneTimeFrameDao(): ReservationZoneTimeFrameDao

    abstract fun zoneRedemptionInstructionsDao(): ZoneRedemptionInstructionsDao

    abstract fun gpsPointsDao(): GpsPointsDao

    abstract fun priceLineDao(): PriceLineDao

    /**
     * inMemoryDatabaseBuilder keeps every table in memory, so all cached zones are lost when the
     * process ends. Version 1 with exportSchema false writes no schema file and defines no
     * migration.
     */
    companion object : SingletonHolder<ReservationZoneDB, Context>({
        Room.inMemoryDatabaseBuilder(it, ReservationZoneDB::class.java).build()
    })

}
