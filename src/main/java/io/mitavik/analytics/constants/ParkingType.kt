/*
 * Maps each parking type to the display label stored in formattedValue.
 */
package io.mitavik.analytics.constants

enum class ParkingType(val formattedValue: String) {
    ZONE("Zone"),
    RESERVATION("Reservation")
}
