package io.mitavik.repo.reservations.data.source.remote.api

import io.mitavik.repo.reservations.data.source.remote.models.request.SearchResponseWT
import yf.f_2
import yf.t_2

interface ReservationsApi {

    /**
     * Every parameter has a default so that each repository call passes only what it needs. The
     * search passes a name, and upcoming events pass only eventsOnly.
     */
    @f_2("data")
    suspend fun getSearchResults(
        @t_2("name") name: String? = null,
        @t_2("events_only") eventsOnly: Boolean = false,
        @t_2("combine_events") combineEvents: Boolean = false
    ): SearchResponseWT
}
