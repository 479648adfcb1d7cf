package io.mitavik.repo.ondemand.domain.models

/**
 * One GPS point of a zone, as the server sends it; any part may be missing.
 */
data class ZoneGpsPoint(
    val longitude: Double?,
    val latitude: Double?,
    val zoneGpsType: String?,
)
