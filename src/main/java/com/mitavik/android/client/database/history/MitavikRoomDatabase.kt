/*
 * Room database with the single ActionInfoEntity table and PMTypeConverter for object columns;
 * getDatabase gives out one shared instance.
 */
package com.mitavik.android.client.database.history

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [
        ActionInfoEntity::class
    ],
    version = 1
)
@TypeConverters(
    PMTypeConverter::class
)
abstract class MitavikRoomDatabase : RoomDatabase() {
    abstract fun cacheDao(): HistoryCacheDao

    companion object {
        @Volatile
        private var INSTANCE: MitavikRoomDatabase? = null

        fun getDatabase(context: Context): MitavikRoomDatabase {
            // The volatile field is read before locking and again inside the lock, so concurrent
            // first calls build only one database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // The application context keeps no Activity alive; destructive fallback drops and
                // recreates tables on a version change that has no migration, losing cached
                // history.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    MitavikRoomDatabase::class.java,
                    "Config_database"
                ).fallbackToDestructiveMigration().build()
                INSTANCE = instance
                instance
            }
        }
    }
}
