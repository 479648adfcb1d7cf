/*
 * Contract for event sinks: data events carry their own args, while plain events take an optional
 * Bundle.
 */
package io.mitavik.analytics.events

import android.os.Bundle

interface AnalyticsEventLogger {
    fun log(event: AnalyticsDataEvent)
    fun log(event: AnalyticsEvent, bundle: Bundle? = null)
}
