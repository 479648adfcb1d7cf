/*
 * Carries the address, coordinates, hours and description of a reservation zone, which
 * ReservationZone reads for its location getters.
 */
package io.mitavik.api.reservation.wire.reservation

data class ReservationZoneInfo(
    val lotQuote: LotQuote?,
    val latitude: Double?,
    val longitude: Double?,
    val street: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val zipCode: String?,
    val hoursOfOperation: String,
    val description: String,
    val zoneEntranceImageUrl: String?
) {
    /**
     * Shows only coordinates and description, leaving out address fields, lot quote and image URL.
     */
    override fun toString(): String {
        return "ReservationZoneInfo: latitude=$latitude, longitude=$longitude, description=$description"
    }
}
