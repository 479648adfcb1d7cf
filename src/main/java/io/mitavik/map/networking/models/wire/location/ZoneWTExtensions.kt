package io.mitavik.map.networking.models.wire.location

// A loading zone has an empty amenity list (or a blank first amenity) and exactly one LOADING restriction.
fun ZoneWT.isLoadingZone(): Boolean {
    // A null amenity list never qualifies, and neither do two or more restrictions.
    return (amenitiesJSON != null && (amenitiesJSON.size == 0 || amenitiesJSON.firstOrNull()?.code == "")) &&
            restrictionsJSON?.singleOrNull()?.code == "LOADING"
}
