/*
 * Declares the Retrofit call to the relative "data" endpoint; Retrofit leaves a null name out of
 * the query, and both flags default to false.
 */
package io.mitavik.repo.reservations.data.source.remote.api

import io.mitavik.repo.reservations.data.source.remote.models.request.SearchResponseWT
import retrofit2.http.GET
import retrofit2.http.Query

interface ReservationsApi {

    @GET("data")
    suspend fun getSearchResults(
        @Query("name") name: String? = null,
        @Query("events_only") eventsOnly: Boolean = false,
        @Query("combine_events") combineEvents: Boolean = false
    ): SearchResponseWT
}
