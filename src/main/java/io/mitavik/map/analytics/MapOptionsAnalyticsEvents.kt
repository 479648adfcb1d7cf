/*
 * Defines the analytics events for map layer toggles and map movement, each a singleton object
 * whose eventId is the fixed string it reports.
 */
package io.mitavik.map.analytics

import io.mitavik.analytics.events.AnalyticsEvent

/**
 * Sealed, so a when over these events must cover every object listed here.
 */
sealed class MapOptionsAnalyticsEvents(override val eventId: String) : AnalyticsEvent {

    /**
     * Each layer has one event for turning it on and one for turning it off.
     */
    object SelectedTransit : MapOptionsAnalyticsEvents("Park_Tab_Layer_Transit_Select")
    object DeselectedTransit : MapOptionsAnalyticsEvents("Park_Tab_Layer_Transit_Deselect")

    object SelectedPlaces : MapOptionsAnalyticsEvents("Park_Tab_Layer_Places_Select")
    object DeselectedPlaces : MapOptionsAnalyticsEvents("Park_Tab_Layer_Places_Deselect")

    object SelectedAvailability : MapOptionsAnalyticsEvents("Park_Tab_Layer_Availability_Select")
    object DeselectedAvailability : MapOptionsAnalyticsEvents("Park_Tab_Layer_Availability_Deselect")

    object OnDemandMapZoomLevelChanged : MapOptionsAnalyticsEvents("Park_Tab_Map_Zoom_Level_Change")
    object OnDemandMapPanned : MapOptionsAnalyticsEvents("Park_Tab_Map_Panning")
}
