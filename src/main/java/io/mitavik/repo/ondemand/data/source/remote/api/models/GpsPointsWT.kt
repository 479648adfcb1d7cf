package io.mitavik.repo.ondemand.data.source.remote.api.models

import io.mitavik.repo.ondemand.domain.models.ZoneLocation2

data class GpsPointsWT(var longitude: Double? = null, var latitude: Double? = null, val zoneGpsType: String? = null) {
    /**
     * Values pass through unchecked, nulls included. Longitude comes before latitude.
     */
    fun generateZoneGpsPoints(): ZoneLocation2 {
        return ZoneLocation2(longitude, latitude, zoneGpsType)
    }
}
