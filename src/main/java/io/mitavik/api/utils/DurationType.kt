package io.mitavik.api.utils

/**
 * How a zone lets the parker pick a duration.
 */
enum class DurationType {
    HOURS_MINUTES,
    DAYS,
    PRE_DEFINED
}
