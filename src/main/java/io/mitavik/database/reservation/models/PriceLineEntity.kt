/*
 * One row of the price_line table: label, value and type strings tied to a zone by zoneId.
 */
package io.mitavik.database.reservation.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "price_line")
data class PriceLineEntity(
    @PrimaryKey(autoGenerate = true) val id :Long = 0,
    val zoneId: Int,
    val label: String?,
    val value: String?,
    val type: String?
)
