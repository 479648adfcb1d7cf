/*
 * Builds an ondemand_vehicle_changed event from the current on-demand state and hands it to the
 * analytics logger.
 */
package io.mitavik.ondemand.confirmation

import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.ondemand.graph.OnDemandState

/**
 * Logs the vehicle chosen for the session (the session's duration holds its id).
 */
class CreationAnalytics(private val analyticsEvents: AnalyticsEventLogger) {
    fun log(newState: OnDemandState) {
        analyticsEvents.log(VehicleChangedEvent(newState.session.duration, newState.session.zoneId.toString()))
    }

    /**
     * Private, so only log creates it. args reports vehicle_id as an Int and zone_id as the text
     * of the zone id.
     */
    private class VehicleChangedEvent(private val vehicleId: Int, private val zoneId: String) : AnalyticsDataEvent {
        override val eventId = "ondemand_vehicle_changed"

        override fun args(): Map<String, Any> = mapOf("vehicle_id" to vehicleId, "zone_id" to zoneId)
    }
}
