package io.mitavik.map.networking.models.wire.location

/**
 * DTO that will be consumed during the REST API request
 *
 * @property topLeftLatitude top left latitude within the bounding box
 * @property topLeftLongitude top left longitude within the bounding box
 * @property bottomRightLatitude bottom right latitude within the bounding box
 * @property bottomRightLongitude bottom right longitude within the bounding box
 * @property sourceAppKey The key of the source application
 * @property includeAvailability delineates whether or not availability should be included in the request
 * @property accountType String containing the account type for the current user
 */
internal data class LocationRequestWT(
    var topLeftLatitude: Double,
    var topLeftLongitude: Double,
    var bottomRightLatitude: Double,
    var bottomRightLongitude: Double,
    var sourceAppKey: String,
    var includeAvailability: Boolean,
    var accountType: String
)
