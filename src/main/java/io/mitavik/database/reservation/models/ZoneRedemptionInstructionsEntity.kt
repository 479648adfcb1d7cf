package io.mitavik.database.reservation.models

/**
 * One instruction for a zone; sortOrder orders a zone's instructions.
 */
data class ZoneRedemptionInstructionsEntity(
    val id: Long = 0L,

    val zoneId: Int,

    val sortOrder: Int = 0,

    val instruction: String? = null,

    val imageUrl: String? = null,
)
