/*
 * Holds one zone record; the amenity and restriction lists, availability and both descriptions are
 * nullable, while every other field is non-null.
 */
package io.mitavik.map.networking.models.wire.location

data class ZoneWT(
    val locationID: String,
    val supplierID: String,
    val amenitiesJSON: List<AmenitiesJsonWT>?,
    val geoJson: GeoJsonWT,
    val pinJson: PinJsonWT,
    val pk: String,
    val restrictionsJSON: List<RestrictionsJsonWT>?,
    val zoneRestricted: Boolean,
    val availability: LDAvailabilityWT?,
    val loadingZoneLengthFt: Int,
    val restrictionDescription: String?,
    val description: String?,
)
