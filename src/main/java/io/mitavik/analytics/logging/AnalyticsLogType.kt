package io.mitavik.analytics.logging

/**
 * Where a recorded event goes: MARKETING events to Braze, PRODUCT events to Firebase.
 */
enum class AnalyticsLogType {
    MARKETING,
    PRODUCT
}
