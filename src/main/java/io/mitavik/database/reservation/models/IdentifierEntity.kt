/*
 * Identifier type and number pair, whose columns ReservationZoneEntity embeds in its own row.
 */
package io.mitavik.database.reservation.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class IdentifierEntity(
    @PrimaryKey(autoGenerate = true) val identifierId :Long = 0,
    val identityType: String?,
    val number: String?
)
