/*
 * Room interface for the favorite_zone table: inserts records with replace-on-conflict and clears
 * every row with one delete.
 */
package io.mitavik.database.mitavik.favoritezones

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FavoriteZoneDao {
    /**
     * A zone already stored is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(records: List<FavoriteZoneRecord>)

    @Query("DELETE FROM favorite_zone")
    fun deleteAll()
}
