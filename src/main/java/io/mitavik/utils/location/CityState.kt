package io.mitavik.utils.location

/**
 * City, state and zip code of a place, as the geocoder or an address gives them; any part may be
 * unknown. Its text is the "City, State" form that marketing events carry.
 */
data class CityState(
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null
) {
    override fun toString() = listOfNotNull(city, state).joinToString(", ")
}
