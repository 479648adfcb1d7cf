package io.mitavik.map.networking.models.wire.location

/**
 * Response body from the locations request.
 * Will be used to map the JSON response to a single object.
 *
 * @property clusters single or multiple clusters returned from the request
 * @property zones if valid, contains zone information based on the request bounding box
 * @property streets if valid, contains street information based on the request bounding box
 * @property spaces if valid contains space information based on the request bounding box
 */
internal data class LocationResponseWT(
    var clusters: List<ClusterWT>?,
    var zones: List<ZoneWT>?,
    var spaces: List<LDSpaceWT>?,
    var streets: List<LDStreetWT>?
)
