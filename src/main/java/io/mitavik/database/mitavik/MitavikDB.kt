/*
 * Room database holding eight entity tables, each reached through one of the abstract DAO getters
 * that Room implements. DateTypeConverter is registered for the whole database, so every Date,
 * LocalDateTime and ZonedDateTime column or query argument is stored as text through it. The
 * companion hands SingletonHolder a factory that builds the database in memory from a Context, so
 * no rows reach disk and all are lost once it is closed. Blocking queries on the main thread
 * throw, because the builder does not allow them.
 */
package io.mitavik.database.mitavik

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import io.mitavik.database.core.DateTypeConverter
import io.mitavik.database.mitavik.favoritezones.FavoriteZoneDao
import io.mitavik.database.mitavik.favoritezones.FavoriteZoneRecord
import io.mitavik.database.mitavik.payments.BillingMethodDao
import io.mitavik.database.mitavik.payments.BillingMethodEntity
import io.mitavik.database.mitavik.payments.subtypes.CardInfoDao
import io.mitavik.database.mitavik.payments.subtypes.CardInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.GooglePayInfoDao
import io.mitavik.database.mitavik.payments.subtypes.GooglePayInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.PaypalInfoDao
import io.mitavik.database.mitavik.payments.subtypes.PaypalInfoEntity
import io.mitavik.database.mitavik.payments.subtypes.WalletInfoDao
import io.mitavik.database.mitavik.payments.subtypes.WalletInfoEntity
import io.mitavik.database.mitavik.user.UserDao
import io.mitavik.database.mitavik.user.UserEntity
import io.mitavik.database.mitavik.vehicles.VehicleDao
import io.mitavik.database.mitavik.vehicles.VehicleEntity
import io.mitavik.utils.utils.SingletonHolder

/**
 * Every listed class needs Room's entity annotation, and adding one changes the schema under the
 * same version 1.
 */
@Database(
    entities = [UserEntity::class,
                VehicleEntity::class,
                BillingMethodEntity::class,
                CardInfoEntity::class,
                PaypalInfoEntity::class,
                WalletInfoEntity::class,
                GooglePayInfoEntity::class,
                FavoriteZoneRecord::class,
    ],
    version = 1
)
@TypeConverters(DateTypeConverter::class)
abstract class MitavikDB : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun vehicleDao(): VehicleDao
    abstract fun billingDao(): BillingMethodDao
    abstract fun cardInfoDao(): CardInfoDao
    abstract fun paypalInfoDao(): PaypalInfoDao
    abstract fun walletInfoDao(): WalletInfoDao
    abstract fun googlePayInfoDao(): GooglePayInfoDao
    abstract fun favoriteZoneDao(): FavoriteZoneDao

    companion object: SingletonHolder<MitavikDB, Context>({
        Room.inMemoryDatabaseBuilder(it, MitavikDB::class.java).build()
    })

}
