/*
 * Room entity for one redemption instruction row of a zone, with optional text, an optional image
 * URL and an integer sortOrder.
 */
package io.mitavik.database.reservation.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "zone_redemption_instructions")
data class ZoneRedemptionInstructionsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    val zoneId: Int,

    val sortOrder: Int = 0,

    val instruction: String? = null,

    val imageUrl: String? = null,
)
