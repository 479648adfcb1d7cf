package io.mitavik.map.ui.filtering

/**
 * The group a filtering attribute belongs to: location types and features are combined by the
 * filtering rules, loading zones are shown or hidden on their own.
 */
enum class FilteringAttributeType {
    LOCATION_TYPE,
    FEATURE,
    LOADING_ZONE
}
