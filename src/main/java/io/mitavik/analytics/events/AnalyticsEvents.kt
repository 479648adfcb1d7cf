/*
 * Fixed set of argument-free analytics events, each a singleton whose constructor string becomes
 * its eventId.
 */
package io.mitavik.analytics.events

sealed class AnalyticsEvents(
    override val eventId: String
) : AnalyticsEvent {

    /**
     * Because the class is sealed, a when over AnalyticsEvents can be exhaustive, and objects
     * compare by identity.
     */
    object CameraPermissionGranted : AnalyticsEvents("camera_permission_granted")
    object CameraPermissionDenied : AnalyticsEvents("camera_permission_denied")

    object TicketTakeoverScanStarted : AnalyticsEvents("ticket_takeover_scan_started")
    object TicketTakeoverScanSucceeded : AnalyticsEvents("ticket_takeover_scan_succeeded")
    object TicketTakeoverScanFailed : AnalyticsEvents("ticket_takeover_scan_failed")
    object CameraPermissionRequested : AnalyticsEvents("camera_permission_requested")
    object ActiveSessionStopped : AnalyticsEvents("Active_Tab_Stop_Session")
}
