package io.mitavik.repo.reservations.data.repository

import com.google.gson.Gson
import io.mitavik.api.shared.repo.ConnectivityStatus
import io.mitavik.api.shared.repo.NoNetworkException
import io.mitavik.api.shared.repo.Repo
import io.mitavik.repo.reservations.data.source.remote.api.ReservationsApi
import io.mitavik.repo.reservations.domain.models.compact.CompactEvent
import io.mitavik.repo.reservations.domain.models.compact.CompactItem
import kotlin.coroutines.CoroutineContext

class ReservationsRepository(
    private val reservationsApi: ReservationsApi,
    override val connectivityStatus: ConnectivityStatus,
    override val gson: Gson,
    override val dispatcher: CoroutineContext
) : Repo {

    // region - Public methods

    /**
     * Get compact venues and events from the reservations api given the search query.
     *
     * @param query - The search query for the compact events search.
     * @return A list of compact venues followed by compact events from the servers.
     */
    suspend fun getSearchResults(query: String?): List<CompactItem> {
        // Throws before any request is made, so offline callers get NoNetworkException instead of
        // a network error from the api.
        if (!connectivityStatus.isOnline()) throw NoNetworkException()

        val searchResponseWT = reservationsApi.getSearchResults(name = query)
        val compactItems = mutableListOf<CompactItem>()
        // Venues are added before events, and callers depend on that order: venues first, then
        // events.
        compactItems.addAll(searchResponseWT.generateCompactVenues())
        compactItems.addAll(searchResponseWT.generateCompactEvents())
        return compactItems
    }

    /**
     * Get upcoming compact events from the reservations api given the limit desired in the response.
     *
     * @param limit - The amount of results desired in the returning list.
     * @return A list of at most the given limit's size of compact events from the servers.
     */
    suspend fun getUpcomingEvents(limit: Int = 10): List<CompactEvent> {
        if (!connectivityStatus.isOnline()) throw NoNetworkException()

        // Uses the same search endpoint with no name. The limit is not sent to the server; it is
        // applied locally below.
        val searchResponseWT = reservationsApi.getSearchResults(eventsOnly = true)
        // take returns fewer items when the response is short. A limit of 0 gives an empty list,
        // and a negative limit throws IllegalArgumentException.
        return searchResponseWT.generateCompactEvents().take(n = limit)
    }

    // endregion
}
