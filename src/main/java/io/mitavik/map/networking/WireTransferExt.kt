/*
 * Converts wire-format map responses into display models for rendering. Zone conversions turn each
 * geoJson coordinate into a GpsPoints and emit one display object per coordinate, all sharing the
 * zone's pin data. A missing pin type becomes LocationType.UNDEFINED, and missing amenity or
 * restriction lists become empty lists. Cluster conversions reuse the plain zone conversion and
 * flatten its per-zone lists.
 */
package io.mitavik.map.networking

import io.mitavik.api.shared.models.GpsPoints
import io.mitavik.map.networking.models.display.Allowance
import io.mitavik.map.networking.models.display.AmenityRestrictionInfo
import io.mitavik.map.networking.models.display.MapRenderableData
import io.mitavik.map.networking.models.display.ZoneAvailability
import io.mitavik.map.networking.models.wire.location.ClusterWT
import io.mitavik.map.networking.models.wire.location.CoordinateWT
import io.mitavik.map.networking.models.wire.location.LDSpaceWT
import io.mitavik.map.networking.models.wire.location.LDStreetWT
import io.mitavik.map.networking.models.wire.location.ZoneWT
import io.mitavik.map.ui.zone.LocationType

fun CoordinateWT.toGpsPoints(): GpsPoints = GpsPoints(longitude = longitude.toDouble(), latitude = latitude.toDouble())

fun LDStreetWT.toMapRenderableStreet() =
        MapRenderableData.Availability.Street(
                locations = this.geoJson.coordinates.map { it.toGPSPoint() },
                occupancy = this.availability.score,
                status = this.availability.allowance
        )

fun CoordinateWT.toGPSPoint(): GpsPoints = GpsPoints(longitude = this.longitude.toDouble(), latitude = this.latitude.toDouble())

/**
 * Only the first coordinate is used, so an empty coordinate list throws. Status is CLOSED only for
 * a score of exactly 100; a score of 99 gives OPEN.
 */
fun LDSpaceWT.toMapRenderableParkingSpace() =
        MapRenderableData.Availability.ParkingSpace(
                location = this.geoJson.coordinates[0].toGPSPoint(),
                occupancy = this.availability.score,
                status = if (this.availability.score == 100) Allowance.CLOSED else Allowance.OPEN
        )

/**
 * Returns the wider List<MapRenderableData> type and delegates to the overload below.
 */
fun ZoneWT.toMapRenderableZone(didFetchAvailability: Boolean): List<MapRenderableData> {
    // Availability is attached only when the wire object has it and the caller says it was
    // fetched; otherwise the zones carry null availability.
    return if(this.availability != null && didFetchAvailability) {
        toMapRenderableZone(ZoneAvailability(occupancy = this.availability.score, status = this.availability.allowance))
    } else {
        toMapRenderableZone(null)
    }
}

/**
 * Every result has status UNKNOWN; any availability travels separately in zoneAvailability.
 */
fun ZoneWT.toMapRenderableZone(zoneAvailability: ZoneAvailability? = null): List<MapRenderableData.BasicZone> {
    // One BasicZone per coordinate: a zone with 3 coordinates yields 3 entries with identical pin
    // fields, and an empty coordinate list yields an empty list.
    return this.geoJson.coordinates.map {
        it.toGPSPoint()
    }.map {
        MapRenderableData.BasicZone(
                it,
                this.pinJson.signageCode,
                this.pinJson.locationName,
                this.locationID,
                this.pinJson.type?: LocationType.UNDEFINED,
                status = Allowance.UNKNOWN,
                zoneAvailability = zoneAvailability,
                amenityRestrictionInfos = AmenityRestrictionInfo.fromListsOf(this.amenitiesJSON?: emptyList(), restrictionsJSON?: emptyList())
        )
    }
}

/**
 * Builds entries the same way as toMapRenderableZone, but creates BasicActiveZone objects and
 * takes no availability.
 */
fun ZoneWT.toMapRenderableActiveZone(): List<MapRenderableData.BasicActiveZone> {
    return this.geoJson.coordinates.map {
        it.toGPSPoint()
    }.map {
        MapRenderableData.BasicActiveZone(
                it,
                this.pinJson.signageCode,
                this.pinJson.locationName,
                this.locationID,
                this.pinJson.type?: LocationType.UNDEFINED,
                status = Allowance.UNKNOWN,
                AmenityRestrictionInfo.fromListsOf(this.amenitiesJSON?: emptyList(), restrictionsJSON?: emptyList())
        )
    }
}

/**
 * Builds one LoadingZone per coordinate like the basic zone conversion, and also copies the
 * length, restriction text and description from the wire object.
 */
fun ZoneWT.toMapRenderableLoadingZone(): List<MapRenderableData.LoadingZone> {
    return this.geoJson.coordinates.map {
        it.toGPSPoint()
    }.map {
        MapRenderableData.LoadingZone(
                it,
                signageCode = this.pinJson.signageCode,
                locationName = this.pinJson.locationName,
                locationID = this.locationID,
                this.pinJson.type?: LocationType.UNDEFINED,
                status = Allowance.UNKNOWN,
                amenityRestrictionInfos = AmenityRestrictionInfo.fromListsOf(this.amenitiesJSON?: emptyList(), restrictionsJSON?: emptyList()),
                loadingZoneLength = this.loadingZoneLengthFt,
                restrictionDescription = this.restrictionDescription,
                zoneDescription = this.description
        )
    }
}

fun ClusterWT.toMapRenderableCluster(): MapRenderableData.MapCluster {
    val coordinate = GpsPoints(longitude = this.coordinates.longitude.toDouble(), latitude = this.coordinates.latitude.toDouble())
    val zonesList = this.zones?: emptyList()
    // Each zone is converted without availability, and its per-coordinate lists are merged into
    // one.
    val zones = zonesList.map { it.toMapRenderableZone() }.flatten()
    // clusterCount is the number of flattened entries, not the number of zones. Two zones with 3
    // and 2 coordinates give a count of 5.
    return MapRenderableData.MapCluster(location = coordinate, clusterCount = zones.size, zones = zones, status = Allowance.UNKNOWN)
}

fun ClusterWT.toMapRenderableActiveCluster(): MapRenderableData.ActiveMapCluster {
    val coordinate = GpsPoints(longitude = this.coordinates.longitude.toDouble(), latitude = this.coordinates.latitude.toDouble())
    val zonesList = this.zones?: emptyList()
    val zones = zonesList.map { it.toMapRenderableZone() }.flatten()
    // The same counting as the basic cluster applies. The zones are still plain BasicZone entries,
    // not active ones.
    return MapRenderableData.ActiveMapCluster(location = coordinate, clusterCount = zones.size, zones = zones, status = Allowance.UNKNOWN)
}
