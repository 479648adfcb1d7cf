/*
 * Drives a reservations search screen by turning each action into updates of one shared state flow
 * or into one-off navigation effects. Load fetches upcoming events and the empty-query results at
 * the same time. Search stores the query and then fetches matching results. Every map action logs
 * an analytics event and emits a Navigate effect to the map screen. Throwables passed to
 * rethrowUncaught end up in state as an error instead of being thrown.
 */
package io.mitavik.reservations.search

import io.mitavik.analytics.AnalyticsEvents
import io.mitavik.analytics.AnalyticsLogger
import io.mitavik.repo.reservations.domain.models.compact.CompactEvent
import io.mitavik.repo.reservations.domain.models.compact.CompactItem
import io.mitavik.api.shared.repo.mapException
import io.mitavik.repo.reservations.data.repository.ReservationsRepository
import io.mitavik.reservations.ReservationsScreen
import io.mitavik.utils.loading.Error
import io.mitavik.utils.viewmodel2.ScreenViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update

class SearchReservationsViewModel(
    private val reservationsRepo: ReservationsRepository,
    private val analyticsLogger: AnalyticsLogger = AnalyticsEvents,
    action: SearchReservationsAction? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    actionDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ScreenViewModel<
        SearchReservationsState,
        SearchReservationsAction,
        SearchReservationsEffect
        >(action, dispatcher, actionDispatcher) {

    init {
        // Called from init, so action processing is set up as soon as the ViewModel is
        // constructed.
        subscribeActions()
    }

    override fun createInitialState(): SearchReservationsState =
        SearchReservationsState.default()

    override suspend fun processAction(action: SearchReservationsAction) {
        when (action) {
            is SearchReservationsAction.Load -> {
                // Both coroutines are started before either is awaited, so the two repository
                // calls run concurrently. awaitAll returns once both finish and throws if either
                // fails.
                val upcomingEvents = scope.async { getUpcomingEvents() }
                val allResults = scope.async { getAllEmptyStateResults() }
                awaitAll(upcomingEvents, allResults)
            }
            is SearchReservationsAction.ClearSearch -> clearSearch()
            is SearchReservationsAction.Search -> {
                // The query is stored before the length check, so state holds even a one- or
                // two-character query while its results are being cleared.
                setQuery(action.query)
                getSearchResults(action.query)
            }
            is SearchReservationsAction.OpenMap -> openMap()
            is SearchReservationsAction.ShowNearbyMap -> showNearbyMap()
            is SearchReservationsAction.ShowMapForLocation -> showMapForLocation(action.location)
            is SearchReservationsAction.ResetPage -> {
                // The dismissal is logged before the page is reset.
                analyticsLogger.log(SearchDismissed())
                setPage(-1)
            }
            is SearchReservationsAction.ShowMapForPlace -> showMapForPlace(action.event)
        }
    }

    private suspend fun getUpcomingEvents() {
        val results = reservationsRepo.getUpcomingEvents()
        mutableUiState.update { it.copy(upcomingEvents = results) }
    }

    private suspend fun getAllEmptyStateResults() {
        // The empty string goes straight to the repository here, skipping the three-character
        // minimum enforced in getSearchResults.
        val results = reservationsRepo.getSearchResults("")
        mutableUiState.update { it.copy(emptyStateResults = results) }
    }

    private suspend fun getSearchResults(query: String) {
        // Queries shorter than three characters only clear the results
        if (query.length < 3) {
            mutableUiState.update { it.copy(searchResults = emptyList()) }
            return
        }
        // The flag stays true while the repository call suspends and is cleared in the same update
        // that stores the results.
        mutableUiState.update { it.copy(isLoading = true) }
        val results = reservationsRepo.getSearchResults(query)
        // The page is written in its own update before the results, so observers can see the new
        // page with the old results for a moment.
        setPage(6)
        mutableUiState.update { it.copy(searchResults = results, isLoading = false) }
    }

    private fun clearSearch() {
        // Resets only the query, results and loading flag; page, upcoming events and empty-state
        // results keep their values.
        mutableUiState.update {
            it.copy(
                query = "",
                searchResults = emptyList(),
                isLoading = false
            )
        }
    }

    private fun setQuery(query: String) {
        mutableUiState.update { it.copy(query = query) }
    }

    private fun setPage(page: Int) {
        mutableUiState.update { it.copy(page = page) }
    }

    private suspend fun showNearbyMap() {
        analyticsLogger.log(NearbyMapOpened())
        effects.emit(SearchReservationsEffect.Navigate(screen = ReservationsScreen.Map))
    }

    private suspend fun showMapForPlace(event: CompactEvent) {
        analyticsLogger.log(MapPlaceTapped())
        // The event's coordinates are converted to strings for MapArgs, and auto-zoom is
        // requested.
        effects.emit(
            SearchReservationsEffect.Navigate(
                screen = ReservationsScreen.Map,
                arg = MapArgs(
                    latitude = event.latitude.toString(),
                    longitude = event.longitude.toString(),
                    shouldAutoZoom = true
                )
            )
        )
    }

    private suspend fun showMapForLocation(location: CompactItem) {
        analyticsLogger.log(MapLocationTapped())
        // Same navigation as showMapForPlace, but with coordinates taken from a CompactItem and a
        // different analytics event.
        effects.emit(
            SearchReservationsEffect.Navigate(
                screen = ReservationsScreen.Map,
                arg = MapArgs(
                    latitude = location.latitude.toString(),
                    longitude = location.longitude.toString(),
                    shouldAutoZoom = true
                )
            )
        )
    }

    private suspend fun openMap() {
        analyticsLogger.log(MapOpened())
        effects.emit(SearchReservationsEffect.Navigate(screen = ReservationsScreen.Map))
    }

    override fun rethrowUncaught(throwable: Throwable) {
        // Converts the throwable into an error carrying a message and a code. That error is stored
        // in state with loading cleared, so a failed search does not leave isLoading true.
        val error = throwable.mapException()
        mutableUiState.update {
            it.copy(
                isLoading = false,
                error = Error(
                    message = error.message,
                    code = error.code
                )
            )
        }
    }
}
