/*
 * Builds an ondemand_payment_changed event from the current on-demand state and hands it to the
 * analytics logger.
 */
package io.mitavik.ondemand.confirmation

import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEventLogger
import io.mitavik.ondemand.graph.OnDemandState

/**
 * Logs the payment method chosen for the session by its billing type.
 */
class PaymentChangeAnalyticsUseCase(private val analyticsEvents: AnalyticsEventLogger) {
    fun log(newState: OnDemandState) {
        // With no billing method, the ?. call yields null and toString turns it into the text
        // "null", so the event is still logged.
        analyticsEvents.log(PaymentChangedEvent(newState.session.billingMethod?.billingType.toString(), newState.session.zoneId.toString()))
    }

    private class PaymentChangedEvent(private val billingType: String, private val zoneId: String) : AnalyticsDataEvent {
        override val eventId = "ondemand_payment_changed"

        override fun args(): Map<String, Any> = mapOf("billing_type" to billingType, "zone_id" to zoneId)
    }
}
