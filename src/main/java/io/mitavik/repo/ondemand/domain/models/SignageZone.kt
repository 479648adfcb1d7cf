package io.mitavik.repo.ondemand.domain.models

/**
 * One of the zones posted under a signage code.
 */
data class SignageZone(
    val internalZoneCode: String,
    val signageCode: String,
    val locationName: String?,
)
