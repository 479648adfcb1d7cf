/*
 * Generic Room DAO that gives any entity type T insert, bulk insert, update and delete.
 */
package io.mitavik.database.core

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<T> {

    /**
     * A clashing primary key throws here, whereas insertAll below replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(vararg entity: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entity: List<T>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: T)

    @Delete
    fun delete(entity: T)

}
