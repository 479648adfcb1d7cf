/*
 * Declares the Retrofit endpoints of a ticket takeover session: start one from a request body,
 * read its status by ticket id, and cancel it. Each is a suspend function, so it runs in a
 * coroutine and either returns the decoded response or throws when the call fails.
 */
package io.mitavik.networking.api

import io.mitavik.networking.wire.request.CancelTicketTakeoverRequest
import io.mitavik.networking.wire.request.CreateTicketTakeoverRequest
import io.mitavik.networking.wire.response.CancelTicketTakeoverResponse
import io.mitavik.networking.wire.response.CreateTicketTakeoverResponse
import io.mitavik.networking.wire.response.TicketTakeoverStatusResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Gated parking: a scanned entry ticket is taken over by the app, which then pays for it.
 */
interface TicketTakeoverInterface {
    @POST("ticket-takeover/sessions")
    suspend fun startTakeoverSession(@Body request: CreateTicketTakeoverRequest): CreateTicketTakeoverResponse

    /**
     * ticketId fills the {ticketId} path segment, and Retrofit URL-encodes it.
     */
    @GET("ticket-takeover/sessions/{ticketId}")
    suspend fun checkTicketTakeoverSessionStatus(@Path("ticketId") ticketId: String): TicketTakeoverStatusResponse

    @POST("ticket-takeover/sessions/cancel")
    suspend fun cancelTicketTakeoverSession(@Body request: CancelTicketTakeoverRequest): CancelTicketTakeoverResponse
}
