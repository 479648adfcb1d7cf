package io.mitavik.database.mitavik.vehicles

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * vehicleId is supplied by callers, not generated; updateAll matches rows by it.
 */
@Entity
data class VehicleEntity(
    @PrimaryKey
    val vehicleId: Int,
    val vrn: String,
    val state: String,
    val country: String,
    val description: String? = null,
    val isDefault: Boolean = false,
    val vin: String? = null,
)
