/*
 * Classifies a server error message as a parking-refusal reason by checking which reason's
 * identifier text it contains; the first three reasons are flagged as vehicle errors.
 */
package io.mitavik.repo.ondemand.domain.models

enum class ParkingNotAllowedError(
    val serverMessageIdentifier: String,
    val isVehicleError: Boolean = false
) {
    ALREADY_PARKED(serverMessageIdentifier = "Already parked in zone", isVehicleError = true),
    BEYOND_MAX(serverMessageIdentifier = "beyond maximum restricted", isVehicleError = true),
    STOP_ACTIVE_SESSION(serverMessageIdentifier = "You must stop the active session", isVehicleError = true),
    PAYMENT_NOT_ACCEPTED(serverMessageIdentifier = "payment method sent is not accepted at this location"),
    PARKING_NOT_ALLOWED(serverMessageIdentifier = "This zone does not allow parking at this time."),
    VEHICLE_NOT_ALLOWED(serverMessageIdentifier = "cannot be used to start a transaction. Please submit a support ticket"),
    ZONE_ERROR(serverMessageIdentifier = "Could not get zone information from the Lynxx web service.");

    companion object {
        fun fromServerMessage(serverMessage: String?): ParkingNotAllowedError {
            ParkingNotAllowedError.values().forEach {
                // Matching is a case-sensitive substring test in declaration order, so the first
                // identifier found in the message wins.
                if (serverMessage?.contains(it.serverMessageIdentifier) == true) {
                    return it
                }
            }

            // Null or unmatched messages fall back to PARKING_NOT_ALLOWED.
            return PARKING_NOT_ALLOWED
        }
    }
}
