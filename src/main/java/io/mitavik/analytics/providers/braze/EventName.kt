/*
 * Pairs each event constant with a readable string in key. Code matching on key must use that text
 * rather than the constant name, because the two can differ: START_PARKING_SESSION carries a key
 * ending in Summary.
 */
package io.mitavik.analytics.providers.braze

enum class EventName(val key: String) {
    ADD_PAYMENT_METHOD("Add Payment Method"),
    ADD_VEHICLE("Add Vehicle"),
    CANCEL_EVENT_RESERVATION("Cancel Event Reservation"),
    CANCEL_TRANSIENT_RESERVATION("Cancel Transient Reservation"),
    EXTEND_PARKING_SESSION("Extend Parking Session"),
    NEW_USER_EMAIL_ADDED("New User Email Added"),
    PARK_MOBILE_PRO("MitaVik Pro"),
    PARK_MOBILE_PRO_TAP("MitaVik Pro Tap"),
    PURCHASE_EVENT_RESERVATION("Purchase Event Reservation"),
    PURCHASE_TRANSIENT_RESERVATION("Purchase Transient Reservation"),
    START_PARKING_SESSION("Start Parking Session Summary"),
    ENTER_ZONE_DETAILS_PAGE("Enter Zone Details Page"),
    SEND_EXTEND_NOTIFICATION_DATA("Send Extend Notification Data")
}
