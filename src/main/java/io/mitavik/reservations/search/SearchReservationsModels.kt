/*
 * Holds the state, actions, effects and analytics events of the reservations search screen. A
 * `Navigate` effect names a screen, and may carry `MapArgs`, which go along as query parameters of
 * that screen's route. Each analytics event carries a fixed `eventId`.
 */
package io.mitavik.reservations.search

import io.mitavik.analytics.events.AnalyticsEvent
import io.mitavik.repo.reservations.domain.models.compact.CompactEvent
import io.mitavik.repo.reservations.domain.models.compact.CompactItem
import io.mitavik.reservations.ReservationsScreen
import io.mitavik.utils.loading.Error

/**
 * page is how many search results show; -1 shows them all.
 */
data class SearchReservationsState(
    val query: String = "",
    val searchResults: List<CompactItem> = emptyList(),
    val emptyStateResults: List<CompactItem> = emptyList(),
    val upcomingEvents: List<CompactEvent> = emptyList(),
    val isLoading: Boolean = false,
    val page: Int = -1,
    val error: Error? = null,
) {
    companion object {
        /**
         * An empty query with no results, not loading, no error, and page -1 so that every result
         * shows.
         */
        fun default() = SearchReservationsState()
    }
}

/**
 * `ShowMapForLocation` accepts any search result, venue or event, while `ShowMapForPlace` accepts
 * only an event.
 */
sealed class SearchReservationsAction {
    object Load : SearchReservationsAction()
    object ClearSearch : SearchReservationsAction()
    /**
     * Carries the query text itself, so each search states its own query rather than reading it
     * from state.
     */
    data class Search(val query: String) : SearchReservationsAction()
    object OpenMap : SearchReservationsAction()
    object ShowNearbyMap : SearchReservationsAction()
    data class ShowMapForLocation(val location: CompactItem) : SearchReservationsAction()
    /**
     * Sets page back to its default.
     */
    object ResetPage : SearchReservationsAction()
    data class ShowMapForPlace(val event: CompactEvent) : SearchReservationsAction()
}

sealed class SearchReservationsEffect {
    /**
     * With a null `arg`, the route opens with no query parameters.
     */
    data class Navigate(val screen: ReservationsScreen, val arg: MapArgs? = null) : SearchReservationsEffect()
}

/**
 * Where the reservations map opens.
 */
data class MapArgs(val latitude: String, val longitude: String, val shouldAutoZoom: Boolean)

/**
 * Sealed, so the events below are the only subtypes. Each passes its own constant `eventId`.
 */
sealed class SearchReservationsEvent(override val eventId: String) : AnalyticsEvent
class MapLocationTapped : SearchReservationsEvent("reservations_search_map_location_tapped")
class MapOpened : SearchReservationsEvent("reservations_search_map_opened")
class MapPlaceTapped : SearchReservationsEvent("reservations_search_map_place_tapped")
class NearbyMapOpened : SearchReservationsEvent("reservations_search_nearby_map_opened")
class SearchDismissed : SearchReservationsEvent("reservations_search_dismissed")
