/*
 * Wire form of one zone GPS point; generateZoneGpsPoints copies all three fields into the domain
 * model unchanged, nulls included.
 */
package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.repo.ondemand.domain.models.ZoneGpsPoint

data class GpsPointsWT(var longitude: Double? = null, var latitude: Double? = null, val zoneGpsType: String? = null) {
    fun generateZoneGpsPoints(): ZoneGpsPoint {
        return ZoneGpsPoint(longitude, latitude, zoneGpsType)
    }
}
