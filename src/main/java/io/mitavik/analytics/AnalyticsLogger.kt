package io.mitavik.analytics

import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEvent
import io.mitavik.analytics.logging.Analog

interface AnalyticsLogger {
    fun log(event: AnalyticsEvent)
}

/**
 * The default logger: events go to the product analytics of every tape inserted in Analog.
 */
object AnalyticsEvents : AnalyticsLogger {
    override fun log(event: AnalyticsEvent) = if (event is AnalyticsDataEvent) Analog.p(event) else Analog.p(event)
}
