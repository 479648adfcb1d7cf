/*
 * Room DAO over VehicleEntity offering a live Flow of all rows, one-shot list queries, default and
 * VIN-prefix filters, and deletes; the updateAll extension builds on selectAll, delete and
 * insertAll.
 */
package io.mitavik.database.mitavik.vehicles

import androidx.room.Dao
import androidx.room.Query
import io.mitavik.database.core.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface VehicleDao : BaseDao<VehicleEntity> {
    @Query("SELECT * FROM VehicleEntity")
    fun stream(): Flow<List<VehicleEntity>>

    @Query("SELECT * FROM VehicleEntity")
    fun selectAll(): List<VehicleEntity>

    @Query("SELECT * FROM VehicleEntity WHERE vehicleId=:vehicleId")
    fun selectVehicle(vehicleId: Int): VehicleEntity

    @Query("SELECT * FROM VehicleEntity WHERE isDefault=1")
    fun selectDefault(): VehicleEntity

    @Query("SELECT * FROM VehicleEntity WHERE vin LIKE 'WBA%'")
    fun selectALLBMW(): List<VehicleEntity>

    /**
     * The IS NULL test keeps rows with no vin, because NOT LIKE on NULL gives NULL; with
     * selectALLBMW this covers every row.
     */
    @Query("SELECT * FROM VehicleEntity WHERE vin IS NULL OR vin NOT LIKE 'WBA%'")
    fun selectALLNonBMW(): List<VehicleEntity>

    @Query("DELETE FROM VehicleEntity WHERE vehicleId=:id")
    fun delete(id: Int)

    @Query("DELETE FROM VehicleEntity")
    fun deleteAll()
}
