package io.mitavik.analytics.logging

import io.mitavik.analytics.events.AnalyticsDataEvent
import io.mitavik.analytics.events.AnalyticsEvent

/**
 * A destination for analytics events. m() records a MARKETING event and p() a PRODUCT event; a
 * data event carries its own args.
 */
abstract class CassetteTape {

    open fun m(event: AnalyticsDataEvent) = record(AnalyticsLogType.MARKETING, event, event.args())

    open fun m(event: AnalyticsEvent, args: Map<String, Any>) = record(AnalyticsLogType.MARKETING, event, args)

    open fun m(event: AnalyticsEvent) = record(AnalyticsLogType.MARKETING, event, null)

    open fun p(event: AnalyticsDataEvent) = record(AnalyticsLogType.PRODUCT, event, event.args())

    open fun p(event: AnalyticsEvent, args: Map<String, Any>) = record(AnalyticsLogType.PRODUCT, event, args)

    open fun p(event: AnalyticsEvent) = record(AnalyticsLogType.PRODUCT, event, null)

    abstract fun record(type: AnalyticsLogType, event: AnalyticsEvent, args: Map<String, Any>?)

    abstract fun updateUser(userId: String?, email: String)

    abstract fun updateScreen(screenKey: String, screenValue: String)
}
