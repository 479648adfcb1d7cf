package io.mitavik.map.networking.models.wire.location

import io.mitavik.map.ui.zone.LocationType

/**
 * Object containing data describing what the pin should look like on the map
 *
 * @property parkingActionType The parking action type of the pin
 * @property locationName The name of the location
 * @property signageCode The signage identifier for the given location
 * @property type what type the location is, if known
 */
data class PinJsonWT(
	val parkingActionType: String,
	val locationName: String,
	val signageCode: String,
	val type: LocationType?
)
