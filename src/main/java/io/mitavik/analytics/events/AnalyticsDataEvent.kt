/*
 * Marks an analytics event that supplies its own key-value arguments through args().
 */
package io.mitavik.analytics.events

interface AnalyticsDataEvent : AnalyticsEvent {
     fun args(): Map<String, Any>
}
